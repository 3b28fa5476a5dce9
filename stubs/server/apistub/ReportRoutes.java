/*
 * Stand-in API area: the reports of the History screen (HistoryActivity) and the distributor's
 * Add Money Report. Each report lists the signed-in member's records (memberid with its password as
 * tpass) of its kinds from the shared ledger (apistub.Members) and from the seed rows of
 * stubs/server/data/reports.json, newest first, between the two dates sent: the app sends From in
 * todate and To in fromdate, so the earlier of the two is the start and the later the end, each
 * dd/MM/yyyy or yyyy-MM-dd, and "" leaves that side open. Add Money orders come from the home's
 * orders (home.json) and the seed orders. Where a screen filters, status (all, success, pending,
 * fail, failure), the service type (prepaid, postpaid) and the channel (view: all, Android, Web)
 * narrow the rows.
 * - designapi.aspx?type=allowreport: the reports the grid shows, from reports.json.
 * - rechargehistory.aspx, insurencehistoryapi.aspx: {"Status","Message","History":[{Txn_Id,
 *   Mobile_No, Operator_Name, Type, Amount, Status, Date, Balance}]}.
 * - aepsexhistory.aspx (type=all: the AEPS transactions): {"response":{"status","message",
 *   "totalcount","totalcountremark","totalamount","totalamountremark","data":[...]}}, status "200"
 *   with successful rows, "201" with only pending or failed ones (their total amount is "null"),
 *   "404" with none.
 * - bbpsapihistory.aspx: {"response":{"statuscode":"TXN" or "RNF","status","totalrows","message",
 *   "data":[...]}}.
 * - dthhistory, aepssettlementhistory, cashdeposithistory, creditcardhistory, dmthistory,
 *   ministatementhistory, aadharpayhistory, panhistory, hathwayhistory, addmoneyhistory (.aspx):
 *   {"Status","Message","History":[{Txn_Id, Narration, Type, Amount, Balance, Status, Date,
 *   Number, Operator_Name, Operator_Type, Customer_Name, Time}]}.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ReportRoutes {

    private static final String[] AEPS = {"AEPS_WITHDRAW", "AEPS_BALANCE", "AEPS_MINI", "AADHAAR_PAY"};
    // the record fields a row's narration is made of, in order
    private static final String[] NARRATION = {"service", "operator", "number", "customer_name", "customer", "beneficiary", "bank",
            "bank_name", "account", "account_number", "ifsc", "ifsc_code"};

    private ReportRoutes() {
    }

    static void register(ApiServer server) {
        server.route("designapi.aspx", "allowreport", call -> {
            JSONArray names = data(server).getJSONArray("reports"), reports = new JSONArray();
            for (int i = 0; i < names.length(); i++) {
                reports.put(new JSONObject().put("Name", names.getString(i)).put("Icon", "").put("Isactive", "True"));
            }
            return new JSONObject().put("Status", "True").put("Message", "").put("Report", reports);
        });

        server.route("rechargehistory.aspx", null, call -> recharges(server, call, "RECHARGE"));
        server.route("insurencehistoryapi.aspx", null, call -> recharges(server, call, "INSURANCE", "BBPS:Insurance"));

        server.route("aepsexhistory.aspx", null, call -> {
            JSONObject member = signedIn(server, call);
            List<JSONObject> rows = call.get("type").equalsIgnoreCase("all") ? records(server, call, AEPS) : records(server, call, call.get("type"));
            JSONArray data = new JSONArray();
            int count = 0;
            double amount = 0;
            for (JSONObject record : rows) {
                data.put(new JSONObject().put("transactionid", record.getString("txn_id")).put("amount", money(record.getDouble("amount")))
                        .put("name", record.optString("customer_name")).put("deviceid", record.optString("device"))
                        .put("biometricremark", "Matched").put("transactionvia", via(record)).put("createdon", record.getString("date"))
                        .put("transactionremark", record.optString("service", record.getString("status")))
                        .put("customeraadharnumber", record.optString("aadhaar")));
                if (record.getString("status").equalsIgnoreCase("SUCCESS")) {
                    count++;
                    amount += record.getDouble("amount");
                }
            }
            String status = rows.isEmpty() ? "404" : count > 0 ? "200" : "201";
            return new JSONObject().put("response", new JSONObject().put("status", member == null ? "401" : status)
                    .put("message", member == null ? "Invalid Member" : rows.isEmpty() ? "No Record Found" : "")
                    .put("totalcount", count).put("totalcountremark", "Success").put("totalamount", count > 0 ? money(amount) : "null")
                    .put("totalamountremark", "Success Amount").put("data", data));
        });

        server.route("bbpsapihistory.aspx", null, call -> {
            List<JSONObject> rows = records(server, call, "BBPS");
            JSONArray data = new JSONArray();
            for (JSONObject record : rows) {
                data.put(new JSONObject().put("billid", record.getString("txn_id")).put("amount", money(record.getDouble("amount")))
                        .put("customername", record.optString("customer_name")).put("customerno", record.optString("number"))
                        .put("product", record.optString("service")).put("message", record.getString("status"))
                        .put("cdate", record.getString("date")).put("adharno", record.optString("aadhaar")));
            }
            return new JSONObject().put("response", new JSONObject().put("statuscode", rows.isEmpty() ? "RNF" : "TXN")
                    .put("status", rows.isEmpty() ? "Failure" : "Success").put("totalrows", rows.size())
                    .put("message", signedIn(server, call) == null ? "Invalid Member" : rows.isEmpty() ? "No Record Found" : "")
                    .put("data", data));
        });

        statement(server, "dthhistory.aspx", "DTH");
        statement(server, "aepssettlementhistory.aspx", "AEPS_SETTLE");
        statement(server, "cashdeposithistory.aspx", "CASH_DEPOSIT");
        statement(server, "creditcardhistory.aspx", "CREDIT_CARD", "BBPS:Creditcard");
        statement(server, "dmthistory.aspx", "DMT");
        statement(server, "ministatementhistory.aspx", "AEPS_MINI");
        statement(server, "aadharpayhistory.aspx", "AADHAAR_PAY");
        statement(server, "panhistory.aspx", "PAN");
        statement(server, "hathwayhistory.aspx", "HATHWAY", "BBPS:Hathway");
        server.route("addmoneyhistory.aspx", null, call -> {
            JSONObject member = signedIn(server, call);
            List<JSONObject> orders = new ArrayList<>();
            for (JSONArray list : new JSONArray[]{server.data("home.json").getJSONArray("orders"), data(server).getJSONArray("orders")}) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject order = list.getJSONObject(i);
                    if (member != null && order.getString("member").equals(member.getString("id")) && wanted(call, order)) {
                        orders.add(new JSONObject(order.toString()).put("txn_id", order.getString("orderId")).put("debit", false)
                                .put("balance", "").put("narration", "Add Money"));
                    }
                }
            }
            return list(member, newestFirst(orders));
        });
    }

    private static JSONObject data(ApiServer server) throws Exception {
        return server.data("reports.json");
    }

    /** A report of the records of kinds ("KIND:service" for those of that service only) in the History shape. */
    private static void statement(ApiServer server, String segment, String... kinds) {
        server.route(segment, null, call -> list(signedIn(server, call), records(server, call, kinds)));
    }

    private static JSONObject list(JSONObject member, List<JSONObject> records) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject record : records) {
            StringBuilder narration = new StringBuilder(record.optString("narration"));
            for (String field : NARRATION) {
                if (!record.optString(field).isEmpty()) {
                    narration.append(narration.length() == 0 ? "" : " ").append(record.getString(field));
                }
            }
            String date = record.getString("date");
            rows.put(new JSONObject().put("Txn_Id", record.getString("txn_id")).put("Narration", narration.toString())
                    .put("Type", record.getBoolean("debit") ? "Debit" : "Credit").put("Amount", money(record.getDouble("amount")))
                    .put("Balance", record.opt("balance") instanceof Number ? money(record.getDouble("balance")) : "")
                    .put("Status", record.getString("status")).put("Date", date).put("Number", record.optString("number"))
                    .put("Operator_Name", record.optString("operator")).put("Operator_Type", record.optString("type"))
                    .put("Customer_Name", record.optString("customer_name")).put("Time", date.substring(date.indexOf(' ') + 1)));
        }
        return new JSONObject().put("Status", member == null ? "False" : "True").put("Message", member == null ? "Invalid Member" : "")
                .put("History", rows);
    }

    private static JSONObject recharges(ApiServer server, ApiServer.Call call, String... kinds) throws Exception {
        JSONObject member = signedIn(server, call);
        JSONArray rows = new JSONArray();
        for (JSONObject record : records(server, call, kinds)) {
            rows.put(new JSONObject().put("Txn_Id", record.getString("txn_id")).put("Mobile_No", record.optString("number"))
                    .put("Operator_Name", record.optString("operator", record.optString("service")))
                    .put("Type", record.optString("type", record.optString("service"))).put("Amount", money(record.getDouble("amount")))
                    .put("Status", record.getString("status")).put("Date", record.getString("date"))
                    .put("Balance", money(record.getDouble("balance"))));
        }
        return new JSONObject().put("Status", member == null ? "False" : "True").put("Message", member == null ? "Invalid Member" : "")
                .put("History", rows);
    }

    /** The signed-in member's records of kinds that the call's dates and filters let through, newest first. */
    private static List<JSONObject> records(ApiServer server, ApiServer.Call call, String... kinds) throws Exception {
        JSONObject member = signedIn(server, call);
        List<JSONObject> found = new ArrayList<>();
        if (member == null) {
            return found;
        }
        List<JSONObject> all = Members.transactions(server, member.getString("id"));
        JSONArray seed = data(server).getJSONArray("transactions");
        for (int i = 0; i < seed.length(); i++) {
            if (seed.getJSONObject(i).getString("member").equals(member.getString("id"))) {
                all.add(seed.getJSONObject(i));
            }
        }
        for (JSONObject record : all) {
            for (String kind : kinds) {
                String[] parts = kind.split(":");
                if (record.getString("kind").equalsIgnoreCase(parts[0])
                        && (parts.length == 1 || record.optString("service").toLowerCase(Locale.ROOT).startsWith(parts[1].toLowerCase(Locale.ROOT)))
                        && wanted(call, record)) {
                    found.add(record);
                    break;
                }
            }
        }
        return newestFirst(found);
    }

    /** Whether the record lies between the call's dates and passes its status, service type and channel. */
    private static boolean wanted(ApiServer.Call call, JSONObject record) throws Exception {
        Date date = day(record.getString("date").substring(0, 10));
        Date start = day(call.get("todate")), end = day(call.get("fromdate"));
        if (start != null && end != null && end.before(start)) {
            Date later = start;
            start = end;
            end = later;
        }
        return (start == null || !date.before(start)) && (end == null || !date.after(end))
                && matches(record.getString("status"), call.get("status").isEmpty() ? call.get("type") : call.get("status"))
                && matches(record.optString("type"), call.get("service_type"))
                && matches(via(record), call.get("view"));
    }

    /** An empty filter or "all" lets every value through; else the value starts with the filter's first three letters. */
    private static boolean matches(String value, String filter) {
        String key = filter.length() > 3 ? filter.substring(0, 3) : filter;
        return filter.isEmpty() || filter.equalsIgnoreCase("all") || value.regionMatches(true, 0, key, 0, key.length());
    }

    private static String via(JSONObject record) {
        return record.optString("via", "Android");
    }

    /** A date given as dd/MM/yyyy or yyyy-MM-dd, or null when it is empty or neither. */
    private static Date day(String text) {
        for (String format : new String[]{"dd/MM/yyyy", "yyyy-MM-dd"}) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setLenient(false);
            try {
                return parser.parse(text.trim());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> records) {
        SimpleDateFormat format = new SimpleDateFormat(Members.DATE_FORMAT, Locale.US);
        records.sort((a, b) -> {
            try {
                return format.parse(b.getString("date")).compareTo(format.parse(a.getString("date")));
            } catch (Exception e) {
                return 0;
            }
        });
        return records;
    }

    /** The member named by memberid whose password tpass gives, or null. */
    private static JSONObject signedIn(ApiServer server, ApiServer.Call call) throws Exception {
        JSONObject member = Members.find(server, call.get("memberid"));
        return member != null && member.getString("password").equals(call.get("tpass")) ? member : null;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
