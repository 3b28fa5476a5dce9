/*
 * Stand-in API area: the gates FirstActivity passes at start.
 * - designapi.aspx?type=checkexpiredate is the licence (expiry) check: this stand-in always answers
 *   expired, and no data, parameter or date changes that.
 * - servicesapi.aspx?type=VersionUpdate answers Status True with the update type held in
 *   stubs/server/data/gates.json.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

final class GateRoutes {

    static void register(ApiServer server) {
        server.route("designapi.aspx", "checkexpiredate", call ->
                new JSONArray().put(new JSONObject().put("ExpDate", "False").put("Template_id", "")));

        server.route("servicesapi.aspx", "VersionUpdate", call -> {
            JSONObject version = server.data("gates.json").getJSONObject("VersionUpdate");
            return new JSONArray().put(new JSONObject().put("Status", "True")
                    .put("version_update_type", version.getString("version_update_type")).put("Message", ""));
        });
    }
}
