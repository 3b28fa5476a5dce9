/*
 * Stand-in API area: the distributor home (Distributor, Master Distributor, State Head) and its
 * screens. Banners, news, the menus per role, the company's banks, fund requests, token balances
 * and logins are seeded from stubs/server/data/distributor.json; members, wallets and their moves
 * live in the shared members and ledger (apistub.Members). The signed-in distributor is the member
 * whose mobile is MobileNo and whose password is Tpass; its members are those whose parent it is.
 * Fund transfers, token moves, fund requests, banks and registrations are checked and recorded
 * here, and the lists are computed from what is recorded.
 */
package apistub;

import static apistub.ApiServer.reply;
import static apistub.Members.money;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DistributorRoutes {

    private static final String[] MENUS = {"DistributorDeshboard", "MasterDeshboard", "StateDeshboard", "Distibutershortcut", "Stateshortcut"};

    private DistributorRoutes() {
    }

    static void register(ApiServer server) {
        server.route("distibutorbanner.aspx", null, call ->
                Members.signedIn(server, call, "MobileNo") == null ? new JSONArray() : data(server).getJSONArray("banners"));
        for (String type : MENUS) {
            server.route("servicesapi.aspx", type, call ->
                    new JSONObject().put("DeshboardDetail", data(server).getJSONObject("menus").getJSONArray(type)));
        }
        server.route("news.aspx", null, call -> new JSONObject().put("Status", "True").put("News", data(server).getString("news")));
        server.route("logout.aspx", null, call -> {
            boolean known = Members.find(server, call.get("MobileNo")) != null;
            return new JSONObject().put("Status", known ? "True" : "False").put("Message", known ? "Logout Successfully" : "Member not found");
        });
        server.route("distibutorwallet.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            if (me == null) {
                return reply("False", "Invalid Member");
            }
            JSONArray wallet = reply("True", "");
            wallet.getJSONObject(0).put("Wallet_Balance", money(me.getDouble("wallet"))).put("Total_Token", money(tokens(server, me)));
            return wallet;
        });
        server.route("walletamount.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("memberid"));
            return new JSONArray().put(new JSONObject().put("Status", member == null ? "False" : "True")
                    .put("Message", member == null ? "Member not found" : "")
                    .put("Wallet_Balance", member == null ? "" : money(member.getDouble("wallet"))));
        });

        server.route("distributormemberwall.aspx", null, call -> members(server, call, true, "all", false));
        server.route("distibutormymember.aspx", null, call -> members(server, call, true, call.get("Memberid"), false));
        server.route("distibutordeactivemember.aspx", null, call -> members(server, call, false, "all", false));
        server.route("distibutortokendetail.aspx", null, call -> members(server, call, true, "all", true));
        server.route("distibutorloginhistory.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject login : each(data(server).getJSONArray("logins"))) {
                if (me != null && login.getString("member").equals(me.getString("id"))) {
                    rows.add(new JSONObject().put("Login_Date", login.getString("date")).put("IP", login.getString("ip"))
                            .put("Device", login.getString("device")));
                }
            }
            return list(me, rows);
        });
        server.route("distibutorretailerfundrequest.aspx", null, call -> fundRequests(server, call, true));
        server.route("distibutormyfundrequest.aspx", null, call -> fundRequests(server, call, false));
        server.route("distibutormemberwallet.aspx", null, call -> moves(server, call, true, "wallet", null));
        server.route("distibutorwallettransaction.aspx", null, call -> moves(server, call, false, "wallet", null));
        server.route("distibutortokenreport.aspx", null, call -> moves(server, call, false, "tokens", "TOKEN"));
        server.route("distibutorselftokenreport.aspx", null, call -> moves(server, call, false, "tokens", "SELF_TOKEN"));
        server.route("distibutorbanklist.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject bank : each(data(server).getJSONArray("banks"))) {
                if (me != null && (bank.getString("owner").isEmpty() || bank.getString("owner").equals(me.getString("id")))) {
                    rows.add(new JSONObject().put("Bank_Name", bank.getString("bank")).put("Account_No", bank.getString("account"))
                            .put("IFSC_Code", bank.getString("ifsc")));
                }
            }
            return list(me, rows);
        });

        server.route("distibutormemberfund.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            JSONObject member = Members.find(server, call.get("Memberid"));
            double amount = call.number("Amount");
            if (me == null || member == null || !member.getString("parent").equals(me.getString("id"))) {
                return reply("False", "Member not found under you");
            } else if (amount <= 0) {
                return reply("False", "Invalid Amount");
            } else if (me.getDouble("wallet") < amount) {
                return reply("False", "Insufficient Balance");
            }
            String narration = call.get("Narration");
            Members.record(server, me, "FUND_OUT", "wallet", amount, true, "SUCCESS",
                    new JSONObject().put("narration", "Fund Transfer to " + who(member) + ": " + narration));
            Members.record(server, member, "FUND_IN", "wallet", amount, false, "SUCCESS",
                    new JSONObject().put("narration", "Fund Transfer from " + who(me) + ": " + narration));
            JSONArray done = reply("True", "Fund Transfer Successfully");
            done.getJSONObject(0).put("Wallet_Balance", money(member.getDouble("wallet")));
            return done;
        });
        server.route("addtoken.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            JSONObject member = Members.find(server, call.get("Memberid"));
            double amount = call.number("Amount");
            if (me == null || member == null || !member.getString("parent").equals(me.getString("id"))) {
                return reply("False", "Member not found under you");
            } else if (amount <= 0) {
                return reply("False", "Invalid Amount");
            } else if (tokens(server, me) < amount) {
                return reply("False", "Insufficient Token Balance");
            }
            tokens(server, member);
            Members.record(server, me, "TOKEN", "tokens", amount, true, "SUCCESS", new JSONObject().put("narration", "Token to " + who(member)));
            Members.record(server, member, "TOKEN", "tokens", amount, false, "SUCCESS", new JSONObject().put("narration", "Token from " + who(me)));
            return reply("True", "Token Added Successfully");
        });
        server.route("addselftoken.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            double amount = call.number("Amount");
            if (me == null) {
                return reply("False", "Invalid Member");
            } else if (amount <= 0) {
                return reply("False", "Invalid Amount");
            } else if (me.getDouble("wallet") < amount) {
                return reply("False", "Insufficient Balance");
            }
            tokens(server, me);
            Members.record(server, me, "SELF_TOKEN", "wallet", amount, true, "SUCCESS", new JSONObject().put("narration", "Self Token"));
            Members.record(server, me, "SELF_TOKEN", "tokens", amount, false, "SUCCESS", new JSONObject().put("narration", "Self Token"));
            return reply("True", "Self Token Added Successfully");
        });
        server.route("distibutorfundrequest.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            JSONArray requests = data(server).getJSONArray("fund_requests");
            if (me == null) {
                return reply("False", "Invalid Member");
            } else if (call.number("Amount") <= 0 || call.get("Bank_Name").isEmpty() || call.get("Reference_No").isEmpty()) {
                return reply("False", "Invalid Request");
            }
            for (JSONObject request : each(requests)) {
                if (request.getString("member").equals(me.getString("id")) && request.getString("reference").equalsIgnoreCase(call.get("Reference_No"))) {
                    return reply("False", "Reference Number Already Used");
                }
            }
            requests.put(new JSONObject().put("id", "FR" + (1001 + requests.length())).put("member", me.getString("id"))
                    .put("bank", call.get("Bank_Name")).put("reference", call.get("Reference_No")).put("amount", call.number("Amount"))
                    .put("status", "Pending").put("date", Members.now()));
            return reply("True", "Fund Request Sent Successfully");
        });
        server.route("addselfbank.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            JSONArray banks = data(server).getJSONArray("banks");
            if (me == null) {
                return reply("False", "Invalid Member");
            }
            for (JSONObject bank : each(banks)) {
                if (bank.getString("account").equals(call.get("Account_No"))) {
                    return reply("False", "Bank Account Already Added");
                }
            }
            banks.put(new JSONObject().put("owner", me.getString("id")).put("bank", call.get("Bank_Name"))
                    .put("account", call.get("Account_No")).put("ifsc", call.get("IFSC_Code")).put("holder", call.get("Account_Holder")));
            return reply("True", "Bank Added Successfully");
        });
        server.route("distibutornewregistration.aspx", null, call -> {
            JSONObject me = Members.signedIn(server, call, "MobileNo");
            if (me == null) {
                return reply("False", "Invalid Member");
            } else if (Members.find(server, call.get("Mobile_No")) != null) {
                return reply("False", "Mobile Number Already Registered");
            }
            JSONArray members = Members.all(server);
            String id = "R" + (1001 + members.length());
            members.put(new JSONObject().put("id", id).put("name", call.get("Member_Name")).put("email", call.get("Email_Id"))
                    .put("mobile", call.get("Mobile_No")).put("password", call.get("Password")).put("type", "Retailer")
                    .put("parent", me.getString("id")).put("wallet", 0.0).put("aeps_balance", 0.0).put("tokens", 0.0)
                    .put("kyc_status", "New Registration").put("kyc_message", "Please complete your KYC.").put("active", true).put("device_id", ""));
            return reply("True", "Member Registered Successfully. Member Id: " + id);
        });
    }

    private static JSONObject data(ApiServer server) throws Exception {
        return server.data("distributor.json");
    }

    /** The member's token balance, seeded from the data file (0 when not given) on first use. */
    private static double tokens(ApiServer server, JSONObject member) throws Exception {
        if (!member.has("tokens")) {
            member.put("tokens", data(server).getJSONObject("tokens").optDouble(member.getString("id"), 0));
        }
        return member.getDouble("tokens");
    }

    /** The distributor's members, active or not, all or one (filter), with their tokens when asked. */
    private static JSONObject members(ApiServer server, ApiServer.Call call, boolean active, String filter, boolean withTokens) throws Exception {
        JSONObject me = Members.signedIn(server, call, "MobileNo");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : each(Members.all(server))) {
            if (me != null && member.getString("parent").equals(me.getString("id")) && member.getBoolean("active") == active
                    && (filter.equalsIgnoreCase("all") || member.getString("id").equalsIgnoreCase(filter))) {
                JSONObject row = new JSONObject().put("Member_ID", member.getString("id")).put("Member_Name", member.getString("name"))
                        .put("Mobile_No", member.getString("mobile")).put("Member_Type", member.getString("type"))
                        .put("Wallet_Balance", money(member.getDouble("wallet"))).put("Status", active ? "Active" : "Deactive");
                rows.add(withTokens ? row.put("Token", money(tokens(server, member))) : row);
            }
        }
        return list(me, rows);
    }

    /** Fund requests of the distributor's members (children) or its own, newest first. */
    private static JSONObject fundRequests(ApiServer server, ApiServer.Call call, boolean children) throws Exception {
        JSONObject me = Members.signedIn(server, call, "MobileNo");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject request : each(data(server).getJSONArray("fund_requests"))) {
            JSONObject member = Members.find(server, request.getString("member"));
            if (me != null && member != null && (children ? member.getString("parent") : member.getString("id")).equals(me.getString("id"))) {
                rows.add(0, new JSONObject().put("Request_Id", request.getString("id")).put("Member_ID", member.getString("id"))
                        .put("Member_Name", member.getString("name")).put("Bank_Name", request.getString("bank"))
                        .put("Reference_No", request.getString("reference")).put("Amount", money(request.getDouble("amount")))
                        .put("Status", request.getString("status")).put("Date", request.getString("date")));
            }
        }
        return list(me, rows);
    }

    /** Moves of one balance (and kind, when given) of the distributor or of its members, newest first. */
    private static JSONObject moves(ApiServer server, ApiServer.Call call, boolean children, String balanceField, String kind) throws Exception {
        JSONObject me = Members.signedIn(server, call, "MobileNo");
        List<JSONObject> owners = new ArrayList<>();
        for (JSONObject member : each(Members.all(server))) {
            if (me != null && (children ? member.getString("parent") : member.getString("id")).equals(me.getString("id"))) {
                owners.add(member);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject owner : owners) {
            for (JSONObject record : Members.transactions(server, owner.getString("id"))) {
                if (record.optString("balance_field", "wallet").equals(balanceField) && (kind == null || record.getString("kind").equals(kind))) {
                    String narration = record.optString("narration", record.getString("kind"));
                    rows.add(new JSONObject().put("Txn_Id", record.getString("txn_id")).put("Member_ID", owner.getString("id"))
                            .put("Narration", children ? owner.getString("name") + ": " + narration : narration)
                            .put("Type", record.getBoolean("debit") ? "Debit" : "Credit").put("Amount", money(record.getDouble("amount")))
                            .put("Balance", money(record.getDouble("balance"))).put("Status", record.getString("status"))
                            .put("Date", record.getString("date")));
                }
            }
        }
        rows.sort((a, b) -> b.optString("Txn_Id").compareTo(a.optString("Txn_Id")));
        return list(me, rows);
    }

    private static JSONObject list(JSONObject me, List<JSONObject> rows) throws Exception {
        return new JSONObject().put("Status", me == null ? "False" : "True").put("Message", me == null ? "Invalid Member" : "")
                .put("History", new JSONArray(rows));
    }

    private static List<JSONObject> each(JSONArray array) throws Exception {
        List<JSONObject> objects = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            objects.add(array.getJSONObject(i));
        }
        return Collections.unmodifiableList(objects);
    }

    private static String who(JSONObject member) throws Exception {
        return member.getString("name") + " (" + member.getString("id") + ")";
    }
}
