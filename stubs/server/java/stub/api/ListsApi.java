/*
 * Part of the API replacement (see ApiServer): the calls of favourites, footprints, my posts, followed shops, share links (issue 14).
 */
package stub.api;

public class ListsApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
