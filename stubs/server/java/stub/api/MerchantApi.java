/*
 * Part of the API replacement (see ApiServer): the calls of the shop's orders, reservations, refunds, coupons and features (issue 18).
 */
package stub.api;

public class MerchantApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
