/*
 * Launches FirstActivity under Robolectric and follows its start-up paths: the permission request
 * with code 123, its rationale and denied dialogs, the offline toast, the expiry dialog, the
 * design load into ApiHelper and the version check. start runs the whole setup lifecycle, and
 * startWithPermissions grants PERMISSIONS first so the flow goes straight to the expiry check.
 * Tests read dialog texts, toasts, started intents and the requests the server recorded. Steps
 * that sit behind an earlier dialog are reached by calling onRequestPermissionsResult or
 * checkVersionUpdate directly.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.api.ApiHelper;
import app.history.LoginFragment2;
import app.history.SplashFragment;

public class FirstActivityStartTest extends TestSupport {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static FirstActivity start() {
        // setup creates, starts and resumes the activity, so its permission check has already run
        // when this returns.
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        return controller.get();
    }

    private static FirstActivity startWithPermissions() {
        // Granting the permissions first skips the permission request and its dialogs.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        return start();
    }

    private static void clickDialogButton(String text) {
        // Finds the button by its label in the newest dialog's window, and fails with that label
        // if it is absent.
        View button = withText(latestDialog().getWindow().getDecorView(), text);
        assertNotNull("button " + text, button);
        button.performClick();
    }

    @Test
    public void startShowsSplashLoadsDesignAndStopsAtTheExpiryDialog() throws Exception {
        // a type the stand-in is told to leave unconfigured takes the listener's False path
        server.data("design.json").getJSONObject("bus").put("configured", false).put("Message", "Not configured: ");
        FirstActivity activity = startWithPermissions();

        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_layout).getVisibility());
        SharedPreferences prefs = activity.getSharedPreferences("com.example.gpstracker.prefs", Context.MODE_PRIVATE);
        assertEquals("25", prefs.getString("clint_id", ""));

        waitFor(() -> dialogTexts().contains("Expiry Information"));
        // The expiry dialog cannot be cancelled, and exactly one expiry request went out.
        assertFalse(shadowOf(latestDialog()).isCancelable());
        assertEquals(1, server.received("designapi.aspx", "checkexpiredate").size());
        // the version check behind the gate is never asked
        assertEquals(0, server.received("servicesapi.aspx", "VersionUpdate").size());

        // the design replies the stand-in computes from its data land in ApiHelper
        waitFor(() -> server.received("designapi.aspx", "fingerprint").size() == 1
                && ApiHelper.dashboardDesignStatus.equals("True") && ApiHelper.splashLoginStatus.equals("True"));
        assertEquals("Desh Solution Services", ApiHelper.appName);
        assertEquals("#E3F2FD", ApiHelper.loginBgColor);
        assertEquals("About Us", ApiHelper.aboutUsHeaderBottomText);
        waitFor(() -> ApiHelper.navigationViewItemTextColor.equals("#212121"));
        // The toast joins the configured message with the type's name: "Not configured: " followed
        // by "Bus Design".
        waitFor(() -> "Not configured: Bus Design".equals(latestToast()));
    }

    @Test
    public void bothExpiryButtonsCloseTheApp() {
        FirstActivity first = startWithPermissions();
        waitFor(() -> dialogTexts().contains("Expiry Information"));
        // The first dialog is kept so that the later wait can tell the second activity's dialog
        // apart from it.
        Dialog firstDialog = latestDialog();
        clickDialogButton("Ok");
        assertTrue(first.isFinishing());

        FirstActivity second = start();
        waitFor(() -> latestDialog() != firstDialog && dialogTexts().contains("Expiry Information"));
        clickDialogButton("Ignore");
        assertTrue(second.isFinishing());
    }

    @Test
    public void offlineShowsTheToastAndSendsNothing() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the activity counts as offline, so it shows the toast and
        // sends no request at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(app()).grantPermissions(PERMISSIONS);
        start();
        waitFor(() -> latestToast() != null);
        assertEquals("You are Offline, Please check Network Connection...", latestToast());
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void permissionsAreAskedAndGrantingThemRunsTheExpiryCheck() {
        FirstActivity activity = start();
        // Without granted permissions, start asks for every entry of PERMISSIONS with request code
        // 123 and does not check expiry yet.
        assertEquals(PERMISSIONS.length, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, server.received("designapi.aspx", "checkexpiredate").size());

        shadowOf(app()).grantPermissions(PERMISSIONS);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        int[] granted = new int[PERMISSIONS.length];
        activity.onRequestPermissionsResult(123, PERMISSIONS, granted);
        waitFor(() -> dialogTexts().contains("Expiry Information"));
        assertTrue(ApiHelper.permissionsGranted);
    }

    @Test
    public void rationaleDialogAsksAgainOrShowsTheSplash() {
        // A rationale flag for READ_CONTACTS makes start show the explanation dialog instead of
        // requesting straight away.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        FirstActivity activity = start();
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialogTexts().contains("Please grant those permissions"));
        // The positive button asks again, using request code 123.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The neutral button moves on to the Splash fragment without sending the expiry request.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Splash") instanceof SplashFragment);
        assertEquals(0, server.received("designapi.aspx", "checkexpiredate").size());
    }

    @Test
    public void permissionsDeniedForGoodOfferTheSettings() {
        FirstActivity activity = start();
        int[] denied = new int[PERMISSIONS.length];
        // When every result is denied, the Permissions Required dialog appears.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(123, PERMISSIONS, denied);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialogTexts().contains("Permissions Required"));

        // Clearing earlier intents makes the next started activity the one this click launches.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dralatro.deshsolutionservices", settings.getData().toString());

        // The negative button shows the Splash fragment and still sends no expiry request.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Splash") != null);
        assertEquals(0, server.received("designapi.aspx", "checkexpiredate").size());
    }

    @Test
    public void sameVersionGoesOnToTheSplashAndThenTheMobileCheck() {
        FirstActivity activity = startWithPermissions();
        waitFor(() -> dialogTexts().contains("Expiry Information"));
        // The expiry dialog is dismissed and checkVersionUpdate is called directly, because start
        // never reaches the version check.
        latestDialog().dismiss();

        // behind the expiry gate: the store version equals the installed "1.0"
        activity.checkVersionUpdate("1.0");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Splash") != null);
        // An equal version hides the splash layout and continues through the Splash fragment to
        // LoginFragment2 under the tag UI.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_layout).getVisibility());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UI") instanceof LoginFragment2);
    }

    @Test
    public void otherVersionOffersTheUpdate() {
        FirstActivity activity = startWithPermissions();
        waitFor(() -> dialogTexts().contains("Expiry Information"));
        latestDialog().dismiss();

        // A store version that differs from the installed "1.0" offers the update.
        activity.checkVersionUpdate("2.0");
        waitFor(() -> dialogTexts().contains("Update available"));
        clickDialogButton("Update");
        // Update opens the store page for the app's own package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.dralatro.deshsolutionservices", store.getData().toString());

        // Ignore in the same dialog finishes the activity.
        clickDialogButton("Ignore");
        assertTrue(activity.isFinishing());
    }
}
