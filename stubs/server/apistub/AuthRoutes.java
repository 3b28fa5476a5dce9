/*
 * Stand-in API area: sign-in (LoginFragment2, LoginFragment, RegistrationFragment,
 * ForgotPasswordFragment). Members are the shared ones (Members); this area's own state is in
 * stubs/server/data/auth.json: the member type and parent that self-registration gives, the states
 * and their cities, the OTPs per mobile and the SMS it "sends" (an outbox, as no SMS can be sent
 * here).
 * - Mobileverifyapi.aspx: "Success" for a member whose device is unset or is device_unique_id,
 *   "already used in another device" for another device, "Mobile Number Not Registor" for an unknown
 *   number. The device checked is the one a following login binds to the member.
 * - Loginapi.aspx: checks mobile and password; records the login with the distributor area's
 *   logins (stubs/server/data/distributor.json), which its login history lists (this server
 *   listens on loopback only, so that is the client's address).
 * - membertypeapi, statebind, citybind, registration.aspx: registration adds a member.
 * - Forgetpassword.aspx makes an OTP for the mobile and sends it by SMS; Otpcheck.aspx verifies it;
 *   Newpassword.aspx sets the password only after that mobile's OTP was verified.
 */
package apistub;

import static apistub.ApiServer.reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Locale;

final class AuthRoutes {

    static final String USED_ELSEWHERE = "Your ID is already used in another device. If you want login in this device please click on YES Button.";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server) {
        server.route("mobileverifyapi.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("mobileno"));
            if (member == null) {
                return reply("False", "Mobile Number Not Registor");
            }
            String device = call.get("device_unique_id");
            member.put("checked_device", device);
            String bound = member.getString("device_id");
            return reply("True", bound.isEmpty() || bound.equals(device) ? "Success" : USED_ELSEWHERE);
        });

        server.route("loginapi.aspx", null, call -> {
            JSONObject member = Members.find(server, call.get("mobileno"));
            if (member == null || call.get("password").isEmpty() || !member.getString("password").equals(call.get("password"))) {
                return reply("False", "Invalid Mobile Number or Password");
            }
            member.put("device_id", member.optString("checked_device", member.getString("device_id")));
            server.data("distributor.json").getJSONArray("logins").put(new JSONObject().put("member", member.getString("id"))
                    .put("date", Members.now()).put("ip", InetAddress.getLoopbackAddress().getHostAddress()).put("device", "Android"));
            JSONArray answer = reply("True", "Login Successful");
            answer.getJSONObject(0).put("Member_ID", member.getString("id")).put("Member_Name", member.getString("name"))
                    .put("Email_Id", member.getString("email")).put("Member_Type", member.getString("type"));
            return answer;
        });

        server.route("membertypeapi.aspx", null, call -> {
            JSONObject registration = server.data("auth.json").getJSONObject("registration");
            return new JSONArray().put(new JSONObject().put("Member_Type", registration.getString("type"))
                    .put("Member_id", registration.getString("parent")));
        });

        server.route("statebind.aspx", null, call -> {
            JSONArray states = server.data("auth.json").getJSONArray("states");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < states.length(); i++) {
                answer.put(new JSONObject().put("state", states.getJSONObject(i).getString("state"))
                        .put("stateid", states.getJSONObject(i).getString("stateid")));
            }
            return answer;
        });

        server.route("citybind.aspx", null, call -> {
            JSONArray states = server.data("auth.json").getJSONArray("states");
            for (int i = 0; i < states.length(); i++) {
                if (states.getJSONObject(i).getString("stateid").equals(call.get("stateid"))) {
                    return states.getJSONObject(i).getJSONArray("cities");
                }
            }
            return new JSONArray();
        });

        server.route("registration.aspx", null, call -> {
            if (Members.find(server, call.get("Mobileno")) != null) {
                return reply("False", "Mobile Number Already Registered");
            }
            JSONArray members = Members.all(server);
            members.put(new JSONObject().put("id", "R" + (1001 + members.length()))
                    .put("name", (call.get("FirstName") + " " + call.get("LastName")).trim())
                    .put("email", call.get("EmailId")).put("mobile", call.get("Mobileno")).put("password", "")
                    .put("type", call.get("Member_Type")).put("parent", call.get("Member_id"))
                    .put("wallet", 0.0).put("aeps_balance", 0.0).put("kyc_status", "New Registration")
                    .put("kyc_message", "Please complete your KYC.").put("active", false).put("device_id", "")
                    .put("state", call.get("StateName")).put("city", call.get("CityName")).put("zip", call.get("Zipcode")));
            return reply("True", "Registration Successful");
        });

        server.route("forgetpassword.aspx", null, call -> {
            String mobile = call.get("mobileno");
            if (Members.find(server, mobile) == null) {
                return reply("False", "Mobile Number Not Registor");
            }
            JSONObject auth = server.data("auth.json");
            String otp = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
            auth.getJSONObject("otps").put(mobile, new JSONObject().put("otp", otp).put("verified", false));
            auth.getJSONArray("sms").put(new JSONObject().put("mobile", mobile)
                    .put("message", "Your OTP to reset your password is " + otp + ".").put("date", Members.now()));
            return reply("True", "OTP sent to your registered mobile number");
        });

        server.route("otpcheck.aspx", null, call -> {
            JSONObject otp = server.data("auth.json").getJSONObject("otps").optJSONObject(call.get("mobileno"));
            if (otp == null || !otp.getString("otp").equals(call.get("otp"))) {
                return reply("False", "Invalid OTP");
            }
            otp.put("verified", true);
            return reply("True", "OTP Verified");
        });

        server.route("newpassword.aspx", null, call -> {
            JSONObject otps = server.data("auth.json").getJSONObject("otps");
            JSONObject otp = otps.optJSONObject(call.get("mobileno"));
            JSONObject member = Members.find(server, call.get("mobileno"));
            if (otp == null || !otp.getBoolean("verified")) {
                return reply("False", "Please verify the OTP first");
            }
            member.put("password", call.get("newpassword"));
            otps.remove(call.get("mobileno"));
            return reply("True", "Password changed successfully");
        });
    }
}
