/*
 * Part of the API replacement (see ApiServer): the calls of mall home, search, goods lists and detail, shop home page (issue 8).
 */
package stub.api;

public class MallApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
