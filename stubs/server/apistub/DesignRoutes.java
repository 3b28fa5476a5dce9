/*
 * Stand-in API area: the design (theme) configuration that FirstActivity asks for at start,
 * designapi.aspx?type=<T>, served from stubs/server/data/design.json. A type there holding
 * "configured": false answers Status False with its Message; a type not there answers 404.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

final class DesignRoutes {

    static void register(ApiServer server) {
        server.route("designapi.aspx", null, call -> {
            JSONObject designs = server.data("design.json");
            for (Iterator<String> types = designs.keys(); types.hasNext(); ) {
                String type = types.next();
                if (type.equalsIgnoreCase(call.get("type"))) {
                    return reply(designs.getJSONObject(type));
                }
            }
            return null;
        });
    }

    private static JSONArray reply(JSONObject design) throws Exception {
        JSONObject row = new JSONObject();
        if (design.optBoolean("configured", true)) {
            row.put("Status", "True");
            for (Iterator<String> keys = design.keys(); keys.hasNext(); ) {
                String key = keys.next();
                row.put(key, design.get(key));
            }
        } else {
            row.put("Status", "False");
            row.put("Message", design.getString("Message"));
        }
        return new JSONArray().put(row);
    }
}
