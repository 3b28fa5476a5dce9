/*
 * Stand-in API area: money transfer (DMT: MoneyTransferActivity, Member_Register_Money_Transfer_
 * Activity, BeneficiaryListActivity, BanificiaryList_Adapter). Its data is stubs/server/data/
 * money.json: the banner, the senders (by mobile), their beneficiaries, the banks with IFSC, the
 * OTPs per sender and the SMS it "sends" (an outbox, as no SMS can be sent here). The signed-in
 * member is memberid with its password as tpass; wallets and transfers are the shared ones (Members).
 * - moneybannerapi: the banner's images and text.
 * - moneycustomer: whether the sender (Mobile_no) is registered; moneyregistration registers one.
 * - moneybenilist, addbanificially, deletemoneybeni: the sender's beneficiaries; moneybanklist the banks.
 * - moneyotp makes an OTP for the sender and sends it by SMS; amounttransfer checks it and the
 *   wallet, lowers the wallet and records the transfer (kind "DMT").
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;

final class MoneyRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private MoneyRoutes() {
    }

    static void register(ApiServer server) {
        server.route("moneybannerapi.aspx", null, call -> {
            JSONObject banner = data(server).getJSONObject("banner");
            JSONArray images = new JSONArray();
            for (int i = 0; i < banner.getJSONArray("images").length(); i++) {
                images.put(new JSONObject().put("Image", banner.getJSONArray("images").getString(i)));
            }
            boolean known = me(server, call) != null;
            return new JSONObject().put("Status", known ? "True" : "False").put("Description", known ? banner.getString("description") : "")
                    .put("History", known ? images : new JSONArray());
        });

        server.route("moneycustomer.aspx", null, call -> {
            JSONObject sender = sender(server, call.get("Mobile_no"));
            if (me(server, call) == null || sender == null) {
                return reply("False", me(server, call) == null ? "Invalid Member" : "Sender not registered");
            }
            int count = beneficiaries(server, sender.getString("mobile")).length();
            return new JSONArray().put(new JSONObject().put("Status", "True").put("Customer_Name", sender.getString("name"))
                    .put("Beneficiary_Count", String.valueOf(count)));
        });

        server.route("moneyregistration.aspx", null, call -> {
            JSONObject me = me(server, call);
            String mobile = call.get("Mobile_no");
            if (me == null) {
                return reply("False", "Invalid Member");
            } else if (!mobile.matches("\\d{10}") || call.get("firstname").isEmpty() || call.get("lastname").isEmpty()
                    || call.get("City").isEmpty() || call.get("Address").isEmpty() || !call.get("Pin_code").matches("\\d{6}")) {
                return reply("False", "Enter the sender's mobile, name, city, address and 6-digit pin code");
            } else if (sender(server, mobile) != null) {
                return reply("False", "Sender already registered");
            }
            data(server).getJSONArray("senders").put(new JSONObject().put("mobile", mobile)
                    .put("name", call.get("firstname") + " " + call.get("lastname")).put("address", call.get("Address"))
                    .put("city", call.get("City")).put("state", call.get("State_name")).put("pin", call.get("Pin_code"))
                    .put("member", me.getString("id")));
            return reply("True", "Sender registered successfully");
        });

        server.route("moneybanklist.aspx", null, call -> {
            JSONArray banks = new JSONArray();
            for (int i = 0; me(server, call) != null && i < data(server).getJSONArray("banks").length(); i++) {
                JSONObject bank = data(server).getJSONArray("banks").getJSONObject(i);
                banks.put(new JSONObject().put("Bank_Name", bank.getString("name")).put("IFSC_Code", bank.getString("ifsc")));
            }
            return banks;
        });

        server.route("moneybenilist.aspx", null, call -> {
            JSONArray rows = new JSONArray();
            JSONArray list = me(server, call) == null ? new JSONArray() : beneficiaries(server, call.get("Mobile_no"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject beneficiary = list.getJSONObject(i);
                rows.put(new JSONObject().put("Benificery_Name", beneficiary.getString("name"))
                        .put("Account_No", beneficiary.getString("account")).put("IFSC_Code", beneficiary.getString("ifsc"))
                        .put("Refrence_Id", beneficiary.getString("id")));
            }
            return new JSONObject().put("Status", rows.length() > 0 ? "True" : "False").put("History", rows);
        });

        server.route("addbanificially.aspx", null, call -> {
            String mobile = call.get("Mobile_No");
            if (me(server, call) == null || sender(server, mobile) == null) {
                return reply("False", me(server, call) == null ? "Invalid Member" : "Sender not registered");
            } else if (call.get("Benificery_Name").isEmpty() || !call.get("Account_No").matches("\\d{6,18}")
                    || call.get("IFSC_Code").length() != 11) {
                return reply("False", "Enter the beneficiary's name, account number and 11-character IFSC code");
            } else if (beneficiary(server, mobile, "account", call.get("Account_No")) != null) {
                return reply("False", "Beneficiary already added");
            }
            int next = data(server).getInt("next_beneficiary");
            data(server).put("next_beneficiary", next + 1);
            data(server).getJSONArray("beneficiaries").put(new JSONObject().put("id", "BEN" + next).put("sender", mobile)
                    .put("name", call.get("Benificery_Name")).put("account", call.get("Account_No"))
                    .put("ifsc", call.get("IFSC_Code").toUpperCase(Locale.ROOT)));
            return reply("True", "Beneficiary added successfully");
        });

        server.route("deletemoneybeni.aspx", null, call -> {
            JSONArray all = data(server).getJSONArray("beneficiaries");
            for (int i = 0; Members.find(server, call.get("Member_Id")) != null && i < all.length(); i++) {
                JSONObject beneficiary = all.getJSONObject(i);
                if (beneficiary.getString("id").equals(call.get("Refrence_Id")) && beneficiary.getString("sender").equals(call.get("Mobile_Number"))) {
                    all.remove(i);
                    return reply("True", "Beneficiary deleted successfully");
                }
            }
            return reply("False", "Beneficiary not found");
        });

        server.route("moneyotp.aspx", null, call -> {
            String mobile = call.get("Mobile_no");
            if (me(server, call) == null || sender(server, mobile) == null) {
                return reply("False", me(server, call) == null ? "Invalid Member" : "Sender not registered");
            }
            String otp = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
            data(server).getJSONObject("otps").put(mobile, otp);
            data(server).getJSONArray("sms").put(new JSONObject().put("mobile", mobile)
                    .put("message", otp + " is your OTP for the money transfer of Rs " + call.get("Amount") + "."));
            return reply("True", "OTP sent to the sender's mobile");
        });

        server.route("amounttransfer.aspx", null, call -> {
            JSONObject me = me(server, call);
            String mobile = call.get("Mobile_no");
            double amount;
            try {
                amount = Double.parseDouble(call.get("Amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            JSONObject beneficiary = beneficiary(server, mobile, "account", call.get("Account_No"));
            if (me == null) {
                return reply("False", "Invalid Member");
            } else if (beneficiary == null || !beneficiary.getString("ifsc").equalsIgnoreCase(call.get("IFSC_Code")) || amount <= 0) {
                return reply("False", "Enter a valid amount for one of the sender's beneficiaries");
            } else if (!call.get("OTP").equals(data(server).getJSONObject("otps").optString(mobile, null))) {
                return reply("False", "Invalid OTP");
            } else if (amount > me.getDouble("wallet")) {
                return reply("False", "Insufficient wallet balance");
            }
            data(server).getJSONObject("otps").remove(mobile);
            JSONObject record = Members.record(server, me, "DMT", "wallet", amount, true, "SUCCESS", new JSONObject()
                    .put("beneficiary", beneficiary.getString("name")).put("account", beneficiary.getString("account"))
                    .put("ifsc", beneficiary.getString("ifsc")).put("sender", mobile).put("customer", call.get("Customer_name")));
            JSONArray ok = reply("True", "Money transferred successfully");
            ok.getJSONObject(0).put("Txn_Id", record.getString("txn_id"));
            return ok;
        });
    }

    private static JSONObject data(ApiServer server) throws Exception {
        return server.data("money.json");
    }

    /** The signed-in member: memberid with its password as tpass, or null. */
    private static JSONObject me(ApiServer server, ApiServer.Call call) throws Exception {
        JSONObject member = Members.find(server, call.get("memberid"));
        return member != null && member.getString("password").equals(call.get("tpass")) ? member : null;
    }

    private static JSONObject sender(ApiServer server, String mobile) throws Exception {
        JSONArray senders = data(server).getJSONArray("senders");
        for (int i = 0; i < senders.length(); i++) {
            if (senders.getJSONObject(i).getString("mobile").equals(mobile)) {
                return senders.getJSONObject(i);
            }
        }
        return null;
    }

    /** The sender's beneficiaries, oldest first. */
    private static JSONArray beneficiaries(ApiServer server, String mobile) throws Exception {
        JSONArray all = data(server).getJSONArray("beneficiaries");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("sender").equals(mobile)) {
                found.put(all.getJSONObject(i));
            }
        }
        return found;
    }

    /** The sender's beneficiary whose field has value, or null. */
    private static JSONObject beneficiary(ApiServer server, String mobile, String field, String value) throws Exception {
        JSONArray list = beneficiaries(server, mobile);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString(field).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray reply(String status, String message) throws Exception {
        return new JSONArray().put(new JSONObject().put("Status", status).put("Message", message));
    }
}
