/*
 * Part of the API replacement (see ApiServer): the calls of activities (issue 13).
 */
package stub.api;

public class ActivityApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
