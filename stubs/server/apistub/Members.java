/*
 * Stand-in API state shared by every area: the members (stubs/server/data/members.json) and the
 * ledger of their transactions (stubs/server/data/ledger.json). Recharges, bills, transfers, AEPS,
 * fund moves and the like record here, and the wallet and report routes read from here.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Members {

    static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

    private Members() {
    }

    static JSONArray all(ApiServer server) throws Exception {
        return server.data("members.json").getJSONArray("members");
    }

    /** The member whose id or mobile is key (case ignored), or null. */
    static JSONObject find(ApiServer server, String key) throws Exception {
        JSONArray members = all(server);
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (member.getString("id").equalsIgnoreCase(key) || member.getString("mobile").equals(key)) {
                return member;
            }
        }
        return null;
    }

    /** The member named (id or mobile) by the call's parameter idName whose password tpass gives, or null. */
    static JSONObject signedIn(ApiServer server, ApiServer.Call call, String idName) throws Exception {
        JSONObject member = find(server, call.get(idName));
        return member != null && member.getString("password").equals(call.get("tpass")) ? member : null;
    }

    /**
     * Records a transaction of kind for the member; a SUCCESS or PENDING debit lowers the wallet
     * (balance field "wallet" or "aeps_balance") by amount, a credit raises it. The record gets an
     * id, the date, the balance after it and the balance field; fields adds the kind's own details.
     */
    static JSONObject record(ApiServer server, JSONObject member, String kind, String balanceField, double amount,
                             boolean debit, String status, JSONObject fields) throws Exception {
        double balance = member.getDouble(balanceField);
        if (!status.equalsIgnoreCase("FAILURE")) {
            balance = debit ? balance - amount : balance + amount;
            member.put(balanceField, balance);
        }
        JSONArray transactions = server.data("ledger.json").getJSONArray("transactions");
        JSONObject record = fields == null ? new JSONObject() : new JSONObject(fields.toString());
        record.put("txn_id", "TXN" + (100001 + transactions.length()))
                .put("member", member.getString("id"))
                .put("kind", kind)
                .put("amount", amount)
                .put("debit", debit)
                .put("status", status)
                .put("date", now())
                .put("balance", balance)
                .put("balance_field", balanceField);
        transactions.put(record);
        return record;
    }

    /** The member's transactions of one of kinds (all kinds when none is given), oldest first. */
    static List<JSONObject> transactions(ApiServer server, String memberId, String... kinds) throws Exception {
        JSONArray transactions = server.data("ledger.json").getJSONArray("transactions");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < transactions.length(); i++) {
            JSONObject record = transactions.getJSONObject(i);
            if (!record.getString("member").equalsIgnoreCase(memberId)) {
                continue;
            }
            boolean wanted = kinds.length == 0;
            for (String kind : kinds) {
                wanted |= record.getString("kind").equalsIgnoreCase(kind);
            }
            if (wanted) {
                found.add(record);
            }
        }
        return found;
    }

    /** An amount as the replies give it, with two decimals. */
    /** The time now, as the ledger writes dates (DATE_FORMAT). */
    static String now() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
