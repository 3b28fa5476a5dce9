package com.dralatro.deshsolutionservices.activity;

import android.app.Activity;

/** Leaves the app from its home: finishes every activity of the task (no System.exit). */
public class AppExitHelper {

    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
