/*
 * Part of the API replacement (see ApiServer): the calls of communities, location, cities, web pages (issue 7).
 */
package stub.api;

public class PlaceApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
