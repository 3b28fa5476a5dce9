/*
 * Stand-in API area: movie tickets (Movie_Select_LocationActivity, MovieListActivity,
 * MovieDetailActivity), from stubs/server/data/movies.json.
 * - GetCity.aspx: the cities, [{"City","ProviderId"}].
 * - GetMovie.aspx?tokenkey=&CityId=&FindMovie: the movies showing in that city,
 *   {"errorcode":"200","moviedetail":[{"language","edge_banner","title","screenFormat","censor","code"}]};
 *   a city with none gives another errorcode and its message.
 * - MovieInformation?tokenkey=&cityId=&movieCode=&date=: one movie's details,
 *   {"Errorcode":"200","MovieLength","MovieLanguage","NameCategory","Trailer"}; a movie that is not
 *   showing in that city gives another Errorcode and its Message.
 * - Posters/<file>: a movie's poster (its edge_banner), a plain placeholder PNG of one colour.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class MovieRoutes {

    static void register(ApiServer server) {
        server.route("GetCity.aspx", null, call -> server.data("movies.json").getJSONArray("cities"));

        server.route("GetMovie.aspx", null, call -> {
            JSONArray showing = new JSONArray();
            for (JSONObject movie : showing(server, call.get("CityId"))) {
                showing.put(new JSONObject().put("language", movie.getString("language"))
                        .put("edge_banner", movie.getString("edge_banner")).put("title", movie.getString("title"))
                        .put("screenFormat", movie.getString("screenFormat")).put("censor", movie.getString("censor"))
                        .put("code", movie.getString("code")));
            }
            if (showing.length() == 0) {
                return new JSONObject().put("errorcode", "201").put("message", "No movies are showing in this city");
            }
            return new JSONObject().put("errorcode", "200").put("moviedetail", showing);
        });

        server.route("MovieInformation", null, call -> {
            for (JSONObject movie : showing(server, call.get("cityId"))) {
                if (movie.getString("code").equals(call.get("movieCode"))) {
                    return new JSONObject().put("Errorcode", "200").put("MovieLength", movie.getString("length"))
                            .put("MovieLanguage", movie.getString("language")).put("NameCategory", movie.getString("category"))
                            .put("Trailer", movie.getString("trailer"));
                }
            }
            return new JSONObject().put("Errorcode", "201").put("Message", "Movie details not found");
        });

        server.route("Posters", null, call -> {
            JSONArray movies = server.data("movies.json").getJSONArray("movies");
            for (int i = 0; i < movies.length(); i++) {
                if (call.path.endsWith(movies.getJSONObject(i).getString("edge_banner"))) {
                    BufferedImage poster = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
                    Graphics2D graphics = poster.createGraphics();
                    graphics.setColor(new Color(0x37474F));
                    graphics.fillRect(0, 0, 120, 180);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(poster, "png", png);
                    return png.toByteArray();
                }
            }
            return null;
        });
    }

    /** The movies whose cities include cityId. */
    private static List<JSONObject> showing(ApiServer server, String cityId) throws Exception {
        List<JSONObject> showing = new ArrayList<>();
        JSONArray movies = server.data("movies.json").getJSONArray("movies");
        for (int i = 0; i < movies.length(); i++) {
            JSONObject movie = movies.getJSONObject(i);
            JSONArray cities = movie.getJSONArray("cities");
            for (int j = 0; j < cities.length(); j++) {
                if (cities.getString(j).equals(cityId)) {
                    showing.add(movie);
                }
            }
        }
        return showing;
    }
}
