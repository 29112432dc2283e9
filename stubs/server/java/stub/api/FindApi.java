/*
 * Part of the API replacement (see ApiServer): the calls of discovery posts (issue 12).
 */
package stub.api;

public class FindApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
