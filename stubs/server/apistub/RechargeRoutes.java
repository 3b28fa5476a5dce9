/*
 * Stand-in API area: mobile and DTH recharge and the plan browser (RechargeFragment, DTHFragment,
 * BrowsePlanActivity), with the operators, circles, number prefixes, plans and DTH providers in
 * stubs/server/data/recharge.json. Each call checks the member (id or mobile) and tpass.
 * - opratorfinder.aspx?Member_ID&Tpass&Mobile_Number: the operator, circle and connection type of
 *   the number's longest known prefix, {Status, Operator_Name, Operator_Code, Circle_Name,
 *   Circle_Code, Type, Message}.
 * - browseplan.aspx?Member_ID&Tpass&CircleId&OperatorCode: that operator's plans in that circle,
 *   {Status, History[{Category_Name, Description, Talktime, Validity, Plan}]}.
 * - dthoprator.aspx?MobileNo&Tpass: the DTH providers, {Status, History[{Operator_Name,
 *   Operator_Code, Type}]}.
 * - recharge.aspx?memberid&tpass&operator_code&operator_name&type&circle_code&amount&mobile_no:
 *   a DTH provider's code makes it a DTH recharge (any card number), else a mobile recharge (a
 *   known operator and circle, 10 digits). The wallet is lowered by the amount and a RECHARGE or
 *   DTH transaction (number, operator, operator_code, type, circle_code) is recorded with the
 *   operator's status (SUCCESS, or PENDING for an operator whose recharges wait); an amount above
 *   the balance is recorded as FAILURE and refused. Answers [{Status True|Pending|False, Message,
 *   Txn_Id, Balance}].
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

final class RechargeRoutes {

    static void register(ApiServer server) {
        server.route("opratorfinder.aspx", null, call -> {
            JSONObject data = server.data("recharge.json");
            String number = call.get("Mobile_Number");
            JSONObject prefix = null;
            JSONArray prefixes = data.getJSONArray("prefixes");
            for (int i = 0; i < prefixes.length() && number.matches("\\d{10}"); i++) {
                String digits = prefixes.getJSONObject(i).getString("prefix");
                if (number.startsWith(digits) && (prefix == null || digits.length() > prefix.getString("prefix").length())) {
                    prefix = prefixes.getJSONObject(i);
                }
            }
            JSONObject reply = new JSONObject().put("Operator_Name", "").put("Operator_Code", "").put("Circle_Name", "")
                    .put("Circle_Code", "").put("Type", "").put("Message", "");
            if (member(server, call.get("Member_ID"), call.get("Tpass")) == null) {
                return reply.put("Status", "False").put("Message", "Invalid member or password");
            } else if (prefix == null) {
                return reply.put("Status", "False").put("Message", "No operator found for " + number);
            }
            JSONObject operator = find(data.getJSONArray("operators"), prefix.getString("operator"));
            JSONObject circle = find(data.getJSONArray("circles"), prefix.getString("circle"));
            return reply.put("Status", "True").put("Operator_Name", operator.getString("name"))
                    .put("Operator_Code", operator.getString("code")).put("Circle_Name", circle.getString("name"))
                    .put("Circle_Code", circle.getString("code")).put("Type", prefix.getString("type"));
        });

        server.route("browseplan.aspx", null, call -> {
            JSONArray history = new JSONArray();
            if (member(server, call.get("Member_ID"), call.get("Tpass")) == null) {
                return new JSONObject().put("Status", "False").put("Message", "Invalid member or password").put("History", history);
            }
            JSONArray plans = server.data("recharge.json").getJSONArray("plans");
            for (int i = 0; i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                if (plan.getString("operator").equalsIgnoreCase(call.get("OperatorCode"))
                        && plan.getString("circle").equalsIgnoreCase(call.get("CircleId"))) {
                    history.put(new JSONObject().put("Category_Name", plan.getString("category"))
                            .put("Description", plan.getString("description")).put("Talktime", plan.getString("talktime"))
                            .put("Validity", plan.getString("validity")).put("Plan", plan.getString("plan")));
                }
            }
            return new JSONObject().put("Status", "True").put("Message", "").put("History", history);
        });

        server.route("dthoprator.aspx", null, call -> {
            JSONArray history = new JSONArray();
            if (member(server, call.get("MobileNo"), call.get("Tpass")) == null) {
                return new JSONObject().put("Status", "False").put("Message", "Invalid member or password").put("History", history);
            }
            JSONArray providers = server.data("recharge.json").getJSONArray("dth_providers");
            for (int i = 0; i < providers.length(); i++) {
                JSONObject provider = providers.getJSONObject(i);
                history.put(new JSONObject().put("Operator_Name", provider.getString("name"))
                        .put("Operator_Code", provider.getString("code")).put("Type", provider.getString("type")));
            }
            return new JSONObject().put("Status", "True").put("Message", "").put("History", history);
        });

        server.route("recharge.aspx", null, call -> {
            JSONObject data = server.data("recharge.json");
            JSONObject member = member(server, call.get("memberid"), call.get("tpass"));
            JSONObject dth = find(data.getJSONArray("dth_providers"), call.get("operator_code"));
            JSONObject operator = dth != null ? dth : find(data.getJSONArray("operators"), call.get("operator_code"));
            String number = call.get("mobile_no");
            double amount;
            try {
                amount = Double.parseDouble(call.get("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (member == null) {
                return reply("False", "Invalid member or password", "", 0);
            } else if (operator == null) {
                return reply("False", "Unknown operator " + call.get("operator_code"), "", member.getDouble("wallet"));
            } else if (dth == null ? !number.matches("\\d{10}") || find(data.getJSONArray("circles"), call.get("circle_code")) == null
                    : number.isEmpty()) {
                return reply("False", "Enter a valid " + (dth == null ? "mobile number and circle" : "card number"), "", member.getDouble("wallet"));
            } else if (amount <= 0) {
                return reply("False", "Enter a valid amount", "", member.getDouble("wallet"));
            }
            String kind = dth == null ? "RECHARGE" : "DTH";
            JSONObject fields = new JSONObject().put("number", number).put("operator", operator.getString("name"))
                    .put("operator_code", operator.getString("code")).put("type", call.get("type"))
                    .put("circle_code", call.get("circle_code"));
            if (member.getDouble("wallet") < amount) {
                JSONObject record = Members.record(server, member, kind, "wallet", amount, true, "FAILURE", fields);
                return reply("False", "Insufficient wallet balance (Rs " + amount(record.getDouble("balance")) + ") for a recharge of Rs "
                        + amount(amount), record.getString("txn_id"), record.getDouble("balance"));
            }
            String status = dth == null ? operator.getString("status") : "SUCCESS";
            JSONObject record = Members.record(server, member, kind, "wallet", amount, true, status, fields);
            return reply(status.equals("SUCCESS") ? "True" : "Pending", (dth == null ? "Recharge" : "DTH recharge") + " of Rs "
                    + amount(amount) + " for " + number + " (" + operator.getString("name") + ") "
                    + (status.equals("SUCCESS") ? "successful" : "pending") + ", Txn Id " + record.getString("txn_id")
                    + ". Wallet balance Rs " + amount(record.getDouble("balance")), record.getString("txn_id"), record.getDouble("balance"));
        });
    }

    private static JSONObject member(ApiServer server, String key, String tpass) throws Exception {
        JSONObject member = Members.find(server, key);
        return member != null && member.getString("password").equals(tpass) ? member : null;
    }

    /** The entry of list whose code is code (case ignored), or null. */
    private static JSONObject find(JSONArray list, String code) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("code").equalsIgnoreCase(code)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray reply(String status, String message, String txnId, double balance) throws Exception {
        return new JSONArray().put(new JSONObject().put("Status", status).put("Message", message)
                .put("Txn_Id", txnId).put("Balance", amount(balance)));
    }

    private static String amount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
