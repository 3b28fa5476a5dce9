package app.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one request queue. When the system property "api.base" is set (for example
 * http://127.0.0.1:8080), every request goes to that scheme, host and port, keeping its path and
 * query; unset, URLs go out as written.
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
