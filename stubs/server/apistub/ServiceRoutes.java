/*
 * Stand-in API area: the government and verification services, with the PAN holders, IFSC codes
 * and UTI PAN service agents (PSA) of stubs/server/data/services.json. Each call names the member
 * (Member_Id with its password as Tpass) and gets [{Status, Message, ...}].
 * - panverification.aspx?Pan_No=: the PAN's holder as Name.
 * - ifscverification.aspx?IFSC_Code=: the code's Bank_Name and Branch.
 * - utipsaverify.aspx?Proceed=: where the member stands as a PSA. Proceed=True (register): none yet
 *   is True, an application under review is Pending, a registered agent is False. Otherwise
 *   (status): registered is True, under review is Pending, none is False.
 * - utipsadetails.aspx: the member's details for the registration form.
 * - utipsaregistration.aspx?Customer_Name=&Contact_Person_Name=&Address=&Email_Id=&Mobile_No=
 *   &Pin_Code=&State=: records the application, under review until approved.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

final class ServiceRoutes {

    private static final String[] FORM = {"Customer_Name", "Contact_Person_Name", "Address", "Email_Id", "Mobile_No", "Pin_Code", "State"};

    static void register(ApiServer server) {
        server.route("panverification.aspx", null, call -> {
            String pan = call.get("Pan_No").toUpperCase(Locale.ROOT);
            String name = data(server).getJSONObject("pan_holders").optString(pan);
            if (member(server, call) == null) {
                return reply("False", "Invalid member", null);
            } else if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                return reply("False", "Invalid PAN Number", null);
            }
            return name.isEmpty() ? reply("False", "No record found for PAN " + pan, null)
                    : reply("True", "PAN verified", new JSONObject().put("Name", name));
        });

        server.route("ifscverification.aspx", null, call -> {
            String ifsc = call.get("IFSC_Code").toUpperCase(Locale.ROOT);
            JSONObject bank = data(server).getJSONObject("ifsc").optJSONObject(ifsc);
            if (member(server, call) == null) {
                return reply("False", "Invalid member", null);
            }
            return bank == null ? reply("False", "No bank branch found for IFSC " + ifsc, null)
                    : reply("True", "IFSC verified", new JSONObject().put("Bank_Name", bank.getString("bank")).put("Branch", bank.getString("branch")));
        });

        server.route("utipsaverify.aspx", null, call -> {
            JSONObject member = member(server, call);
            if (member == null) {
                return reply("False", "Invalid member", null);
            }
            JSONObject agent = data(server).getJSONObject("psa_agents").optJSONObject(member.getString("id"));
            String status = agent == null ? "" : agent.getString("status");
            if (status.equals("Pending")) {
                return reply("Pending", "Your PSA registration is under review.", null);
            } else if (call.get("Proceed").equalsIgnoreCase("True")) {
                return agent == null ? reply("True", "Fill in your details to register.", null)
                        : reply("False", "You are already registered, PSA Id " + agent.getString("psa_id") + ".", null);
            }
            return agent == null ? reply("False", "You are not registered as a PSA.", null)
                    : reply("True", "Your PSA Id " + agent.getString("psa_id") + " is active.", null);
        });

        server.route("utipsadetails.aspx", null, call -> {
            JSONObject member = member(server, call);
            if (member == null) {
                return reply("False", "Invalid member", null);
            }
            JSONObject profile = data(server).getJSONObject("psa_profiles").optJSONObject(member.getString("id"));
            profile = profile == null ? new JSONObject() : profile;
            return reply("True", "", new JSONObject().put("Customer_Name", profile.optString("shop"))
                    .put("Contact_Person_Name", member.getString("name")).put("Address", profile.optString("address"))
                    .put("Email_Id", member.getString("email")).put("Mobile_No", member.getString("mobile"))
                    .put("Pin_Code", profile.optString("pin_code")).put("State", profile.optString("state")));
        });

        server.route("utipsaregistration.aspx", null, call -> {
            JSONObject member = member(server, call);
            if (member == null) {
                return reply("False", "Invalid member", null);
            }
            JSONObject agents = data(server).getJSONObject("psa_agents");
            JSONObject application = new JSONObject().put("status", "Pending");
            for (String field : FORM) {
                if (call.get(field).isEmpty()) {
                    return reply("False", "Please fill in " + field.replace('_', ' ') + ".", null);
                }
                application.put(field, call.get(field));
            }
            if (agents.has(member.getString("id"))) {
                return reply("False", "You have already applied.", null);
            } else if (!call.get("Mobile_No").matches("[0-9]{10}") || !call.get("Pin_Code").matches("[0-9]{6}")) {
                return reply("False", "Enter a valid mobile number and pin code.", null);
            }
            agents.put(member.getString("id"), application);
            return reply("True", "Your PSA registration is submitted for review.", null);
        });
    }

    private static JSONObject data(ApiServer server) throws Exception {
        return server.data("services.json");
    }

    /** The member named by Member_Id with its password as Tpass, or null. */
    private static JSONObject member(ApiServer server, ApiServer.Call call) throws Exception {
        JSONObject member = Members.find(server, call.get("Member_Id"));
        return member != null && member.getString("password").equals(call.get("Tpass")) ? member : null;
    }

    /** [{Status, Message}] with the fields of more. */
    private static JSONArray reply(String status, String message, JSONObject more) throws Exception {
        JSONObject reply = more == null ? new JSONObject() : more;
        return new JSONArray().put(reply.put("Status", status).put("Message", message));
    }
}
