/*
 * Stand-in API area: the member's own account screens.
 * - changepasswodapi.aspx: checks Old_Password against the member's password (members.json) and
 *   stores New_Password, so the next login needs it.
 * - profiledetail.aspx / profileupdate.aspx: the member's names and address, and their update
 *   (with the photo as Base64), kept in stubs/server/data/account.json.
 * - helpsupport.aspx: records a support request there and answers its ticket number.
 * - wallethistory.aspx: the wallet balance and the member's latest transactions from the ledger.
 */
package apistub;

import static apistub.ApiServer.reply;
import static apistub.Members.money;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the member's account answers by registering one lambda per path on the ApiServer; all but
 * changepasswodapi.aspx resolve the caller with Members.signedIn, and changepasswodapi.aspx uses
 * Members.find on Member_id. An unknown member gets a "False" reply before any state is read. Each
 * route reads or changes the shared in-memory objects (the member record, account.json's profiles
 * and support_requests, the transaction list), so a later call sees earlier changes until the
 * server's reset().
 */
final class AccountRoutes {

    static void register(ApiServer server) {
        server.route("changepasswodapi.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("Member_id"));
            // An unknown member and a wrong old password give the same answer, and this check
            // comes before the blank-new-password check.
            if (member == null || !member.getString("password").equals(call.get("Old_Password"))) {
                return reply("False", "Old Password is wrong");
            }
            if (call.get("New_Password").isEmpty()) {
                return reply("False", "Enter New Password");
            }
            // This changes the member object held in server state, so a later loginapi.aspx
            // compares against the new password until reset() reloads the file.
            member.put("password", call.get("New_Password"));
            return reply("True", "Password changed successfully");
        });

        server.route("profiledetail.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "Member_Id");
            if (member == null) {
                return reply("False", "Invalid member");
            }
            JSONObject profile = server.data("account.json").getJSONObject("profiles").optJSONObject(member.getString("id"));
            // With no saved profile, one is made from the name: with three words, the first is
            // First_Name, the last is Last_Name, and the middle word is dropped; with a single
            // word, Last_Name is "".
            if (profile == null) {
                String[] names = member.getString("name").split(" ");
                profile = new JSONObject().put("First_Name", names[0]).put("Middle_Name", "")
                        .put("Last_Name", names.length > 1 ? names[names.length - 1] : "").put("Address", "");
            }
            // The profile is copied through its text first, so removing Photo from the reply
            // leaves the stored photo in place.
            JSONObject reply = new JSONObject(profile.toString()).put("Status", "True").put("Message", "");
            reply.remove("Photo");
            return new JSONArray().put(reply);
        });

        server.route("profileupdate.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "Member_Id");
            if (member == null) {
                return reply("False", "Invalid member");
            }
            // Middle_Name and Photo may be blank.
            if (call.get("First_Name").isEmpty() || call.get("Last_Name").isEmpty() || call.get("Address").isEmpty()) {
                return reply("False", "Enter First Name, Last Name and Address");
            }
            // The stored profile is replaced whole, not merged, so any field left out of the call
            // is saved as "".
            JSONObject profile = new JSONObject();
            for (String field : new String[]{"First_Name", "Middle_Name", "Last_Name", "Address", "Photo"}) {
                profile.put(field, call.get(field));
            }
            server.data("account.json").getJSONObject("profiles").put(member.getString("id"), profile);
            return reply("True", "Profile Updated Successfully");
        });

        server.route("helpsupport.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "Member_Id");
            if (member == null) {
                return reply("False", "Invalid member");
            }
            if (call.get("Message").isEmpty()) {
                return reply("False", "Enter Message");
            }
            JSONArray requests = server.data("account.json").getJSONArray("support_requests");
            // The number comes from the count so far: with 3 requests stored, the new ticket is
            // S1004.
            String ticket = "S" + (1001 + requests.length());
            requests.put(new JSONObject().put("ticket", ticket).put("member", member.getString("id"))
                    .put("subject", call.get("Subject")).put("message", call.get("Message"))
                    .put("date", Members.now()));
            return reply("True", "Your request is submitted. Ticket No. " + ticket);
        });

        server.route("wallethistory.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "Member_Id");
            if (member == null) {
                // Unlike the other routes, this one answers an object, not an array, and it keeps
                // History as an empty list.
                return new JSONObject().put("Status", "False").put("Message", "Invalid member").put("History", new JSONArray());
            }
            JSONArray history = new JSONArray();
            List<JSONObject> records = Members.transactions(server, member.getString("id"));
            // This walks from the end of the list, up to 20 entries. A record without
            // balance_field counts as wallet; any other value is skipped and does not count toward
            // the 20.
            for (int i = records.size() - 1; i >= 0 && history.length() < 20; i--) {
                JSONObject record = records.get(i);
                if (record.optString("balance_field", "wallet").equals("wallet")) {
                    history.put(new JSONObject().put("Txn_Id", record.getString("txn_id"))
                            .put("Service", record.getString("kind")).put("Date", record.getString("date"))
                            .put("Amount", money(record.getDouble("amount")))
                            .put("Type", record.getBoolean("debit") ? "Debit" : "Credit")
                            .put("Status", record.getString("status")).put("Balance", money(record.getDouble("balance"))));
                }
            }
            return new JSONObject().put("Status", "True").put("Message", "")
                    .put("Wallet_Balance", money(member.getDouble("wallet"))).put("History", history);
        });
    }
}
