package app.config;

/** Fixed addresses the app uses outside its API calls. */
public class Constants {

    // where the "Server" update type downloads the new build from
    public static String apkUrl = "https://www.shop.example/app/app_update.apk";
}
