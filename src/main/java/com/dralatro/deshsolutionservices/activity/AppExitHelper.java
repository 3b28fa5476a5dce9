// Filled by issue 13.
package com.dralatro.deshsolutionservices.activity;

public class AppExitHelper {

    public static void exitApp() {
    }
}
