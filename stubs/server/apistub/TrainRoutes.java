/*
 * Stand-in API area: IRCTC train tickets (IrctcFragment), with the stations, the trains (their
 * stops in order, the station each is at now and its delay), the PNRs and the booking requests in
 * stubs/server/data/trains.json. Each call checks memberid and tpass and answers [{Status, Message,
 * ...}].
 * - pnrstatus.aspx?pnr: the PNR's Train, Journey_Date, From, To, Passenger and Booking_Status.
 * - trainstatus.aspx?train_no: the train's Train, Current_Station and Running_Status (on time, or
 *   the minutes late).
 * - trainbooking.aspx?from&to&date&passenger: a booking request on a train that stops at from and
 *   later at to, for a dd/MM/yyyy date. It is recorded in bookings with an id, the member and
 *   status REQUESTED, and the Message names it; the wallet is not charged for a request.
 * An unknown member, PNR, train or route, or a date that is not dd/MM/yyyy, answers Status False
 * with a Message.
 */
package apistub;

import static apistub.ApiServer.find;
import static apistub.ApiServer.reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class TrainRoutes {

    static void register(ApiServer server) {
        server.route("pnrstatus.aspx", null, call -> {
            JSONObject data = server.data("trains.json");
            JSONObject pnr = find(data.getJSONArray("pnrs"), "pnr", call.get("pnr"));
            if (Members.signedIn(server, call, "memberid") == null) {
                return reply("False", "Invalid member or password");
            } else if (pnr == null) {
                return reply("False", "No booking found for PNR " + call.get("pnr"));
            }
            JSONObject train = find(data.getJSONArray("trains"), "number", pnr.getString("train"));
            JSONArray reply = reply("True", "");
            reply.getJSONObject(0).put("Train", train.getString("number") + " " + train.getString("name"))
                    .put("Journey_Date", pnr.getString("date")).put("From", station(data, pnr.getString("from")))
                    .put("To", station(data, pnr.getString("to"))).put("Passenger", pnr.getString("passenger"))
                    .put("Booking_Status", pnr.getString("status"));
            return reply;
        });

        server.route("trainstatus.aspx", null, call -> {
            JSONObject data = server.data("trains.json");
            JSONObject train = find(data.getJSONArray("trains"), "number", call.get("train_no"));
            if (Members.signedIn(server, call, "memberid") == null) {
                return reply("False", "Invalid member or password");
            } else if (train == null) {
                return reply("False", "No train found with number " + call.get("train_no"));
            }
            int delay = train.getInt("delay_minutes");
            JSONArray reply = reply("True", "");
            reply.getJSONObject(0).put("Train", train.getString("number") + " " + train.getString("name"))
                    .put("Current_Station", station(data, train.getString("at")))
                    .put("Running_Status", delay == 0 ? "On time" : "Running " + delay + " min late");
            return reply;
        });

        server.route("trainbooking.aspx", null, call -> {
            JSONObject data = server.data("trains.json");
            JSONObject member = Members.signedIn(server, call, "memberid");
            String from = call.get("from").toUpperCase(Locale.ROOT), to = call.get("to").toUpperCase(Locale.ROOT);
            JSONObject train = null;
            JSONArray trains = data.getJSONArray("trains");
            for (int i = 0; i < trains.length() && train == null; i++) {
                JSONArray stops = trains.getJSONObject(i).getJSONArray("stops");
                int start = -1;
                for (int j = 0; j < stops.length(); j++) {
                    if (stops.getString(j).equals(from)) {
                        start = j;
                    } else if (stops.getString(j).equals(to) && start >= 0) {
                        train = trains.getJSONObject(i);
                    }
                }
            }
            if (member == null) {
                return reply("False", "Invalid member or password");
            } else if (train == null) {
                return reply("False", "No train runs from " + from + " to " + to);
            }
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            format.setLenient(false);
            try {
                format.parse(call.get("date"));
            } catch (ParseException e) {
                return reply("False", "Enter the journey date as dd/MM/yyyy");
            }
            JSONArray bookings = data.getJSONArray("bookings");
            String id = "TB" + (1001 + bookings.length());
            bookings.put(new JSONObject().put("id", id).put("member", member.getString("id")).put("train", train.getString("number"))
                    .put("from", from).put("to", to).put("date", call.get("date")).put("passenger", call.get("passenger"))
                    .put("status", "REQUESTED"));
            return reply("True", "Booking request " + id + " recorded: " + train.getString("number") + " " + train.getString("name")
                    + ", " + station(data, from) + " to " + station(data, to) + " on " + call.get("date") + " for " + call.get("passenger"));
        });
    }

    private static String station(JSONObject data, String code) throws Exception {
        return data.getJSONObject("stations").getString(code) + " (" + code + ")";
    }
}
