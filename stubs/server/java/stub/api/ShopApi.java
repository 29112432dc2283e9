/*
 * Part of the API replacement (see ApiServer): the calls of opening a shop and the shop's settings (issue 16).
 */
package stub.api;

public class ShopApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
