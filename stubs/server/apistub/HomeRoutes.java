/*
 * Stand-in API area: the retailer home (HomeFragment, MainActivity), with its menus and offer from
 * stubs/server/data/home.json.
 * - designapi.aspx?type=offer, type=DeshboardShape, type=Shortcutmenu and servicesapi.aspx?type=
 *   Deshboarddata: the offer popup, the icon shape, the shortcut menu and the utility grid.
 * - kycstatus.aspx?memberid=: the member's KYC (the wallet and logout are DistributorRoutes').
 * - addmoneyorder.aspx?Member_Id=&Amount=: opens an Add Money order, which stays unpaid until the
 *   payment gateway confirms it (the gateway's stand-in never does).
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeRoutes {

    static void register(ApiServer server) {
        server.route("designapi.aspx", "offer", call ->
                new JSONArray().put(server.data("home.json").getJSONObject("offer")));

        server.route("designapi.aspx", "DeshboardShape", call ->
                new JSONArray().put(new JSONObject().put("Status", "True").put("Shape", server.data("home.json").getString("shape"))));

        server.route("designapi.aspx", "Shortcutmenu", call ->
                new JSONObject().put("Status", "True").put("Shortcutmenu", menu(server.data("home.json").getJSONArray("shortcutmenu"))));

        server.route("servicesapi.aspx", "Deshboarddata", call ->
                new JSONObject().put("DeshboardDetail", menu(server.data("home.json").getJSONArray("deshboarddata"))));

        server.route("kycstatus.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("memberid"));
            if (member == null) {
                return new JSONArray().put(new JSONObject().put("Status", "False").put("KYC_Status", "").put("Message", "Member not found"));
            }
            return new JSONArray().put(new JSONObject().put("Status", "True")
                    .put("KYC_Status", member.getString("kyc_status")).put("Message", member.getString("kyc_message")));
        });

        server.route("addmoneyorder.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("Member_Id"));
            double amount = call.number("Amount");
            if (member == null || amount <= 0) {
                return new JSONObject().put("code", "400").put("orderId", "")
                        .put("message", member == null ? "Member not found" : "Enter a valid amount");
            }
            JSONArray orders = server.data("home.json").getJSONArray("orders");
            String orderId = "ORD" + (500001 + orders.length());
            orders.put(new JSONObject().put("orderId", orderId).put("member", member.getString("id"))
                    .put("amount", amount).put("status", "CREATED")
                    .put("date", Members.now()));
            return new JSONObject().put("code", "200").put("orderId", orderId).put("message", "Order created");
        });
    }

    /** Menu entries as the app reads them: Name, Icon and Isactive. */
    private static JSONArray menu(JSONArray names) throws Exception {
        JSONArray menu = new JSONArray();
        for (int i = 0; i < names.length(); i++) {
            menu.put(new JSONObject().put("Name", names.getString(i)).put("Icon", "").put("Isactive", "True"));
        }
        return menu;
    }
}
