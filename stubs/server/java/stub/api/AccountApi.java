/*
 * Part of the API replacement (see ApiServer): the calls of account, settings, help, feedback, reports (issue 6).
 */
package stub.api;

public class AccountApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
