/*
 * Part of the API replacement (see ApiServer): the calls of chat (issue 15).
 */
package stub.api;

public class ChatApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
