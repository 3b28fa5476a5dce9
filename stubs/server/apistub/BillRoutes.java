/*
 * Stand-in API area: bill payments (BBPS) for the bill screens, with the bills per service,
 * operator (biller, "" where the screen has no choice) and consumer number in
 * stubs/server/data/bills.json.
 * - billfetch.aspx?memberid&tpass&service&operator&number answers
 *   [{Status, Name, Bill_Due_Date, Bill_Amount, Request_id, Message}] for a bill that is due, and
 *   remembers the request id it gives for that bill.
 * - billpay.aspx?memberid&tpass&service&operator&number&amount&request_id pays the fetched bill:
 *   the wallet is lowered by the bill's amount, a BBPS transaction (service, operator, number,
 *   customer_name, request_id) is recorded and the bill is no longer due. Answers [{Status, Message}].
 * - billpay.aspx without request_id pays the amount sent to an account of a service that is paid
 *   at once (credit card, Metro card, Fastag, data card, Google Play: rows that name the kind
 *   recorded, BBPS or RECHARGE). The wallet is lowered by the amount and the transaction (service,
 *   operator, number, customer_name, type) recorded; the row without a number is Google Play,
 *   which sells a voucher whose code the Message gives.
 * An unknown member or password, number, request, an amount that is not above 0 or a short wallet
 * answers Status False with a Message.
 */
package apistub;

import static apistub.Members.money;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Random;

final class BillRoutes {

    static void register(ApiServer server) {
        server.route("billfetch.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "memberid");
            JSONObject bill = member == null ? null : bill(server, call);
            if (member == null) {
                return reply("False", "Invalid member or password");
            } else if (bill == null) {
                return reply("False", "No bill found for " + call.get("service") + " number " + call.get("number"));
            } else if (bill.getDouble("amount") <= 0) {
                return reply("False", "No bill is due for " + call.get("number"));
            }
            JSONObject requests = server.data("bills.json").getJSONObject("requests");
            String requestId = "BR" + (1001 + requests.length());
            requests.put(requestId, bill);
            JSONArray reply = reply("True", "");
            reply.getJSONObject(0).put("Name", bill.getString("name")).put("Bill_Due_Date", bill.getString("due_date"))
                    .put("Bill_Amount", money(bill.getDouble("amount"))).put("Request_id", requestId);
            return reply;
        });

        server.route("billpay.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "memberid");
            JSONObject bill = server.data("bills.json").getJSONObject("requests").optJSONObject(call.get("request_id"));
            if (member == null) {
                return reply("False", "Invalid member or password");
            } else if (call.get("request_id").isEmpty()) {
                return payAtOnce(server, call, member);
            } else if (bill == null || bill != bill(server, call)) {
                return reply("False", "Please fetch the bill first");
            } else if (bill.getDouble("amount") <= 0) {
                return reply("False", "This bill is already paid");
            }
            double amount = bill.getDouble("amount");
            if (member.getDouble("wallet") < amount) {
                return reply("False", "Insufficient wallet balance");
            }
            JSONObject record = Members.record(server, member, "BBPS", "wallet", amount, true, "SUCCESS",
                    new JSONObject().put("service", bill.getString("service")).put("operator", bill.getString("operator"))
                            .put("number", bill.getString("number")).put("customer_name", bill.getString("name"))
                            .put("request_id", call.get("request_id")));
            bill.put("amount", 0.0);
            return reply("True", "Bill of Rs " + money(amount) + " paid for " + bill.getString("number") + ", Txn Id "
                    + record.getString("txn_id") + ". Wallet balance Rs " + money(record.getDouble("balance")));
        });
    }

    private static JSONArray payAtOnce(ApiServer server, ApiServer.Call call, JSONObject member) throws Exception {
        JSONObject account = bill(server, call);
        double amount = call.number("amount");
        if (account == null) {
            return reply("False", "No account found for " + call.get("service") + " number " + call.get("number"));
        } else if (!account.has("kind")) {
            return reply("False", "Please fetch the bill first");
        } else if (!(amount > 0)) {
            return reply("False", "Enter a valid amount");
        } else if (member.getDouble("wallet") < amount) {
            return reply("False", "Insufficient wallet balance");
        }
        // an empty operator or type is left out (put with null)
        JSONObject fields = new JSONObject().put("service", account.getString("service")).put("number", account.getString("number"))
                .put("customer_name", account.getString("name")).put("operator", orNull(account.getString("operator")))
                .put("type", orNull(call.get("type")));
        String message = "Rs " + money(amount) + " paid to " + account.getString("service") + " number " + account.getString("number")
                + " (" + account.getString("name") + ")";
        if (account.getString("number").isEmpty()) {
            Random random = new Random();
            String code = String.format(Locale.US, "%04X-%04X-%04X", random.nextInt(0x10000), random.nextInt(0x10000), random.nextInt(0x10000));
            fields.put("voucher", code);
            message = account.getString("name") + " voucher of Rs " + money(amount) + ", code " + code;
        }
        JSONObject record = Members.record(server, member, account.getString("kind"), "wallet", amount, true, "SUCCESS", fields);
        return reply("True", message + ", Txn Id " + record.getString("txn_id") + ". Wallet balance Rs " + money(record.getDouble("balance")));
    }

    /** The bill of the call's service, operator and number, or null. */
    private static JSONObject bill(ApiServer server, ApiServer.Call call) throws Exception {
        JSONArray bills = server.data("bills.json").getJSONArray("bills");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject bill = bills.getJSONObject(i);
            if (bill.getString("service").equalsIgnoreCase(call.get("service"))
                    && bill.getString("operator").equalsIgnoreCase(call.get("operator"))
                    && bill.getString("number").equalsIgnoreCase(call.get("number"))) {
                return bill;
            }
        }
        return null;
    }

    private static JSONArray reply(String status, String message) throws Exception {
        return new JSONArray().put(new JSONObject().put("Status", status).put("Message", message)
                .put("Name", "").put("Bill_Due_Date", "").put("Bill_Amount", "").put("Request_id", ""));
    }

    private static String orNull(String value) {
        return value.isEmpty() ? null : value;
    }
}
