/*
 * Part of the API replacement (see ApiServer): the calls of orders, parcels, refunds, reviews, coupons, market bookings (issue 11).
 */
package stub.api;

public class OrderApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
    }
}
