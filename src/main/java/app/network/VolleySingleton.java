package app.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

/**
 * The app's one request queue. When the system property "api.base" is set (for example
 * http://127.0.0.1:8080), every request goes to that scheme, host and port, keeping its path and
 * query; unset, URLs go out as written. Picasso's loads of http(s) URLs take the same rewrite once
 * the app's start has installed it (rewritePicassoLoads).
 */
public class VolleySingleton {

    private static RequestQueue requestQueue;
    private static Context queueContext;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        Context appContext = context.getApplicationContext();
        if (requestQueue == null || queueContext != appContext) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            queueContext = appContext;
            requestQueue = Volley.newRequestQueue(appContext, new HurlStack(VolleySingleton::rewriteUrl));
        }
        return requestQueue;
    }

    /** The same queue; the callers name it both ways. */
    public static RequestQueue getInstance(Context context) {
        return getRequestQueue(context);
    }

    private static Picasso picasso;

    /** Makes Picasso.with() hand out an instance whose http(s) loads go through rewriteUrl; once per process. */
    public static synchronized void rewritePicassoLoads(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).requestTransformer(request ->
                    request.uri == null || !String.valueOf(request.uri.getScheme()).startsWith("http") ? request
                            : request.buildUpon().setUri(Uri.parse(rewriteUrl(request.uri.toString()))).build()).build();
            Picasso.setSingletonInstance(picasso);
        }
    }

    static String rewriteUrl(String url) {
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "/" : url.substring(pathStart);
        return base.replaceAll("/+$", "") + rest;
    }
}
