/*
 * Stand-in API area: AEPS (AEPSActivity) and Move To Bank (AepsSettlementFragment with
 * AEPSBanificiaryList_Adapter). Its data is stubs/server/data/aeps.json: the banks with IFSC, the
 * services, the customers' bank accounts by Aadhaar number and bank IIN (balance and statement),
 * the KYC requests, the settlement terms and charge, the settlement senders (by mobile) with their
 * beneficiaries, the OTPs it keeps and the SMS it "sends" (an outbox, as no SMS can be sent here).
 * The member's AEPS balance, KYC and the records are the shared ones (apistub.Members).
 * - profile.aspx: the member's profile and AEPS balance.
 * - aepsbanklist, aepsmenu: the banks (IIN) and services; aepstransaction answers a service from
 *   the customer's account after checking the fingerprint capture (PID data of the chosen device):
 *   withdrawal and Aadhaar pay lower that account and raise the member's "aeps_balance"; every
 *   service is recorded (AEPS_WITHDRAW, AADHAAR_PAY, AEPS_BALANCE, AEPS_MINI).
 * - aepskycregistration: checks the KYC form and marks the member's KYC pending.
 * - paytmverifycoustomer, settelmenttermcondi, masterbankifsc, paytmaddbenificery: the sender (a
 *   sender that money transfer registers counts too) and beneficiaries, the terms, the banks; an
 *   added beneficiary gets a new Refrence_Id.
 * - aepsamount: the charge and total; paytmotp keeps an OTP for those amounts and sends it;
 *   paytmtransfer checks it and the balance, lowers "aeps_balance" and records AEPS_SETTLE.
 */
package apistub;

import static apistub.ApiServer.find;
import static apistub.ApiServer.reply;
import static apistub.Members.money;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class AepsRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AepsRoutes() {
    }

    static void register(ApiServer server) {
        server.route("profile.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("MemberId"));
            if (member == null) {
                return reply("False", "Member not found");
            }
            JSONArray reply = reply("True", "");
            reply.getJSONObject(0).put("Member_ID", member.getString("id")).put("Member_Name", member.getString("name"))
                    .put("Mobile_No", member.getString("mobile")).put("Email", member.getString("email"))
                    .put("AEPS_Balance", money(member.getDouble("aeps_balance")));
            return reply;
        });

        server.route("aepsbanklist.aspx", null, call -> {
            if (Members.signedIn(server, call, "MemberId") == null) {
                return new JSONObject().put("Status", "False").put("Message", "Invalid Member");
            }
            JSONArray banks = data(server).getJSONArray("banks");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < banks.length(); i++) {
                rows.put(new JSONObject().put("Bank_Name", banks.getJSONObject(i).getString("Bank_Name")).put("IIN", banks.getJSONObject(i).getString("IIN")));
            }
            return new JSONObject().put("Status", "True").put("History", rows);
        });

        server.route("aepsmenu.aspx", null, call -> new JSONObject().put("Status", "True").put("History", data(server).getJSONArray("services")));

        server.route("aepstransaction.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "MemberId");
            if (member == null || !member.getString("kyc_status").equalsIgnoreCase("Approved")) {
                return reply("False", member == null ? "Invalid Member" : "Your KYC is not approved");
            }
            String pid = call.get("PidData");
            // The fingerprint check here only looks in the PID text for errCode="0" and for the
            // chosen device as dpId, so any capture string that `RdService.capture` returns for
            // that device passes, and no fingerprint is matched. A real AEPS transaction is
            // instead authenticated against the Aadhaar holder's biometric record.
            if (call.get("Device").isEmpty() || !pid.contains("errCode=\"0\"") || !pid.contains("dpId=\"" + call.get("Device") + "\"")) {
                return reply("False", "Fingerprint not captured, please try again");
            }
            JSONObject service = find(data(server).getJSONArray("services"), "Type", call.get("Service"));
            JSONObject customer = data(server).getJSONObject("customers").optJSONObject(call.get("Aadhaar"));
            JSONObject account = customer == null ? null : customer.getJSONObject("accounts").optJSONObject(call.get("IIN"));
            if (service == null || account == null) {
                return reply("False", service == null ? "Select Service" : "Aadhaar number is not linked with the selected bank");
            }
            boolean withAmount = service.getString("Amount").equalsIgnoreCase("True");
            double amount = withAmount ? call.number("Amount") : 0;
            if (withAmount && (amount <= 0 || amount > account.getDouble("balance"))) {
                return reply("False", amount <= 0 ? "Enter a valid amount" : "Insufficient balance in the customer's account");
            }
            JSONArray statement = account.getJSONArray("statement");
            if (withAmount) {
                account.put("balance", account.getDouble("balance") - amount);
                statement.put(new JSONObject().put("Date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()))
                        .put("Type", "Dr").put("Amount", money(amount)).put("Narration", service.getString("Name")));
            }
            String bank = find(data(server).getJSONArray("banks"), "IIN", call.get("IIN")).getString("Bank_Name");
            String kind = service.getString("Kind");
            JSONObject record = Members.record(server, member, kind, "aeps_balance", amount, false, "SUCCESS",
                    new JSONObject().put("service", service.getString("Name")).put("customer_name", customer.getString("name"))
                            .put("aadhaar", call.get("Aadhaar")).put("customer_mobile", call.get("Mobile")).put("bank_name", bank)
                            .put("iin", call.get("IIN")).put("device", call.get("Device")).put("account_balance", account.getDouble("balance")));
            JSONArray rows = new JSONArray();
            for (int i = Math.max(0, statement.length() - 5); kind.equals("AEPS_MINI") && i < statement.length(); i++) {
                rows.put(statement.getJSONObject(i));
            }
            JSONArray reply = reply("True", service.getString("Name") + " successful");
            reply.getJSONObject(0).put("Txn_Id", record.getString("txn_id")).put("Customer_Name", customer.getString("name"))
                    .put("Bank_Name", bank).put("Amount", withAmount ? money(amount) : "")
                    .put("Balance", money(account.getDouble("balance"))).put("Statement", rows);
            return reply;
        });

        server.route("aepskycregistration.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "MemberId");
            if (member == null) {
                return reply("False", "Invalid Member");
            }
            String kyc = member.getString("kyc_status");
            if (kyc.equalsIgnoreCase("Approved") || kyc.equalsIgnoreCase("Pending")) {
                return reply("False", "Your KYC is already " + kyc);
            }
            if (call.get("Name").isEmpty() || !call.get("Aadhaar").matches("\\d{12}") || call.get("Pan").length() != 10
                    || call.get("IFSC_Code").length() != 11 || call.get("Account_Number").isEmpty()) {
                return reply("False", "Enter the name, a 12 digit Aadhaar, a 10 character PAN, an 11 character IFSC and the account");
            }
            JSONObject request = new JSONObject().put("member", member.getString("id"));
            for (String name : new String[]{"Name", "Mobile", "Email", "Pan", "Aadhaar", "Bank_Name", "IFSC_Code", "Account_Number"}) {
                request.put(name, call.get(name));
            }
            data(server).getJSONArray("kyc_requests").put(request);
            member.put("kyc_status", "Pending").put("kyc_message", "Your KYC is pending for approval.");
            return reply("True", "KYC submitted, it is pending for approval");
        });

        server.route("settelmenttermcondi.aspx", null, call -> {
            JSONArray terms = data(server).getJSONArray("terms");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < terms.length(); i++) {
                rows.put(new JSONObject().put("Number", String.valueOf(i + 1)).put("Name", terms.getString(i)));
            }
            return new JSONObject().put("Status", "True").put("History", rows);
        });

        server.route("masterbankifsc.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "MobileNo");
            if (member == null) {
                return new JSONObject().put("Status", "False").put("Message", "Invalid Member");
            }
            JSONArray banks = data(server).getJSONArray("banks");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < banks.length(); i++) {
                JSONObject bank = banks.getJSONObject(i);
                rows.put(new JSONObject().put("Bank_Name", bank.getString("Bank_Name")).put("IFSC_Code", bank.getString("IFSC_Code")));
            }
            return new JSONObject().put("Status", "True").put("History", rows);
        });

        server.route("paytmverifycoustomer.aspx", null, call -> {
            JSONArray beneficiaries = beneficiaries(server, call.get("Mobile_Number"));
            if (beneficiaries == null) {
                return new JSONObject().put("Error_Code", "404").put("Message", "Customer not Register.").put("Benificiary", new JSONArray());
            }
            return new JSONObject().put("Error_Code", "200").put("Message", "").put("Benificiary", beneficiaries);
        });

        server.route("paytmaddbenificery.aspx", null, call -> {
            JSONObject aeps = data(server);
            JSONArray beneficiaries = beneficiaries(server, call.get("Mobile_Number"));
            if (Members.find(server, call.get("Member_Id")) == null || beneficiaries == null) {
                return reply("False", "Customer not Register.");
            }
            if (call.get("Benificery_Name").isEmpty() || call.get("Account_Number").isEmpty() || call.get("IFSC_Code").length() != 11) {
                return reply("False", "Enter the name, account number and an 11-character IFSC code");
            }
            for (int i = 0; i < beneficiaries.length(); i++) {
                if (beneficiaries.getJSONObject(i).getString("Benificery_Account_Number").equals(call.get("Account_Number"))) {
                    return reply("False", "This account is already added");
                }
            }
            int reference = aeps.getInt("next_reference");
            aeps.put("next_reference", reference + 1);
            beneficiaries.put(new JSONObject().put("Benificery_Name", call.get("Benificery_Name"))
                    .put("Benificery_Account_Number", call.get("Account_Number"))
                    .put("IFSC_Code", call.get("IFSC_Code").toUpperCase(Locale.ROOT)).put("Refrence_Id", "REF" + reference));
            return reply("True", "Beneficiary added successfully");
        });

        server.route("aepsamount.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("Memberid"));
            double amount = call.number("Amount");
            if (member == null || amount <= 0) {
                return reply("False", member == null ? "Member not found" : "Enter a valid amount");
            }
            double total = amount + charge(server, amount);
            if (total > member.getDouble("aeps_balance")) {
                return reply("False", "Insufficient AEPS balance");
            }
            JSONArray reply = reply("True", "");
            reply.getJSONObject(0).put("Base_Amount", money(amount)).put("Charge", money(total - amount)).put("Total_Amount", money(total));
            return reply;
        });

        server.route("paytmotp.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("Member_Id"));
            if (member == null || call.number("Base_Amount") <= 0) {
                return new JSONObject().put("Status", "False").put("Message", member == null ? "Member not found" : "Enter a valid amount");
            }
            String otp = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
            data(server).getJSONObject("otps").put(member.getString("id"), new JSONObject().put("otp", otp)
                    .put("Base_Amount", call.get("Base_Amount")).put("Total_Amount", call.get("Total_Amount"))
                    .put("Account_Number", call.get("Account_Number")).put("IFSC_Code", call.get("IFSC_Code")));
            data(server).getJSONArray("sms").put(new JSONObject().put("mobile", member.getString("mobile"))
                    .put("message", "Your OTP to move Rs " + call.get("Total_Amount") + " to your bank is " + otp + "."));
            return new JSONObject().put("Status", "True").put("Message", "OTP sent to your registered mobile number");
        });

        server.route("paytmtransfer.aspx", null, call -> {
            JSONObject member = Members.signedIn(server, call, "Member_Id");
            if (member == null) {
                return reply("False", "Invalid Member");
            }
            JSONObject otps = data(server).getJSONObject("otps");
            JSONObject kept = otps.optJSONObject(member.getString("id"));
            if (kept == null || !kept.getString("otp").equals(call.get("OTP"))) {
                return reply("False", "Invalid OTP");
            }
            for (String name : new String[]{"Base_Amount", "Total_Amount", "Account_Number", "IFSC_Code"}) {
                if (!kept.getString(name).equals(call.get(name))) {
                    return reply("False", "The details differ from those the OTP was sent for");
                }
            }
            double amount = call.number("Base_Amount");
            double total = amount + charge(server, amount);
            if (total > member.getDouble("aeps_balance")) {
                return reply("False", "Insufficient AEPS balance");
            }
            otps.remove(member.getString("id"));
            JSONObject record = Members.record(server, member, "AEPS_SETTLE", "aeps_balance", total, true, "SUCCESS",
                    new JSONObject().put("base_amount", amount).put("charge", total - amount)
                            .put("account_number", call.get("Account_Number")).put("ifsc_code", call.get("IFSC_Code")));
            JSONArray reply = reply("True", "Rs " + money(amount) + " moved to your bank account");
            reply.getJSONObject(0).put("Txn_Id", record.getString("txn_id"));
            return reply;
        });
    }

    /**
     * The settlement beneficiaries of the sender with mobile; a sender that money transfer registered
     * (MoneyRoutes, money.json) starts with none. Null when no sender has mobile.
     */
    private static JSONArray beneficiaries(ApiServer server, String mobile) throws Exception {
        JSONObject senders = data(server).getJSONObject("senders");
        if (!senders.has(mobile) && find(server.data("money.json").getJSONArray("senders"), "mobile", mobile) != null) {
            senders.put(mobile, new JSONArray());
        }
        return senders.optJSONArray(mobile);
    }

    private static JSONObject data(ApiServer server) throws Exception {
        return server.data("aeps.json");
    }

    private static double charge(ApiServer server, double amount) throws Exception {
        double charge = amount * data(server).getDouble("settlement_charge_percent") / 100;
        return Math.round(Math.max(charge, data(server).getDouble("settlement_min_charge")) * 100) / 100.0;
    }
}
