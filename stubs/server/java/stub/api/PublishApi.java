/*
 * Part of the API replacement (see ApiServer): the calls of the shop's goods and services (issue 17).
 */
package stub.api;

public class PublishApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
