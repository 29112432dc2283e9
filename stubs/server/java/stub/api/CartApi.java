/*
 * Part of the API replacement (see ApiServer): the calls of pre-order, shopping cart, checkout and pay (issue 9).
 */
package stub.api;

public class CartApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
