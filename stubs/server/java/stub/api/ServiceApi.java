/*
 * Part of the API replacement (see ApiServer): the calls of services, booking a time slot, reservations (issue 10).
 */
package stub.api;

public class ServiceApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
