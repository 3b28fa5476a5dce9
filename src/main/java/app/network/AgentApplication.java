package app.network;

import android.app.Application;

/** The app's process: from its start, Picasso's loads follow the same api.base setting as Volley's. */
public class AgentApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VolleySingleton.rewritePicassoLoads(this);
    }
}
