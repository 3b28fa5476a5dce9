/*
 * Robolectric tests cover the member QR screens: showing one's own QR code in a dialog, scanning a
 * code and opening the member it names, the member grid, and the location-permission screen. Tests
 * that need a signed-in member first set ApiHelper's static memberId, phone and password, which
 * the screens' requests read. Scanner tests register a back camera with ShadowCamera before
 * building QrScanBTActivity. They then read the opened Camera through reflection to learn when the
 * scanner holds it and whether its preview runs. A scan is imitated by stopping the preview and
 * then calling handleResult, so the scanner's restart of the preview can be observed.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiHelper;
import app.model.DashboardItem;
import me.dm7.barcodescanner.core.BarcodeScannerView;

/** My QR code and the scanner, the member grid, and the location screen. */
public class QrCodeScreensTest extends TestSupport {

    /**
     * Sets the static session fields the QR requests read. The password decides whether the server
     * accepts the request; "wrong" is refused in the test below.
     */
    private static void signIn(String password) {
        ApiHelper.memberId = "R1001";
        ApiHelper.phone = "9876500001";
        ApiHelper.password = password;
    }

    /** The scanner on a device with a back camera, once the camera is open. */
    private static QrScanBTActivity startScanner() {
        // Without a registered CameraInfo the scanner view has no camera to open. Id 0 with
        // default info serves as the back camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        QrScanBTActivity scanner = Robolectric.buildActivity(QrScanBTActivity.class).setup().get();
        waitFor(() -> camera(scanner) != null);
        return scanner;
    }

    /** The scanner as the camera leaves it after reading a code (its preview stopped), then handed the code. */
    private static void scan(QrScanBTActivity scanner, String text) {
        // The preview must be stopped first. Otherwise the unknown-code test could not show that
        // the scanner turns the preview back on.
        scanner.scannerView.stopCameraPreview();
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    /** The camera the scanner opened, null until then. */
    private static Camera camera(QrScanBTActivity scanner) {
        try {
            // mCameraWrapper is a private field of BarcodeScannerView, so it is read reflectively.
            // mCamera is then read as a public field of the wrapper's class. Any lookup failure
            // becomes an AssertionError, so a renamed field fails the test instead of reading as
            // "no camera".
            Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
            wrapper.setAccessible(true);
            Object cameraWrapper = wrapper.get(scanner.scannerView);
            // A null wrapper means the camera is not open yet or has been released, as happens on
            // pause.
            return cameraWrapper == null ? null : (Camera) cameraWrapper.getClass().getField("mCamera").get(cameraWrapper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myQrCodeShowsTheMembersNameMobileAndCodeAndItsCloseButtonClosesIt() {
        signIn("ravi1234");
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();

        // The dialog shows after the QR request returns. Its texts are the member's name and then
        // the mobile number, in that order.
        activity.findViewById(R.id.btn_my_qr).performClick();
        waitFor(() -> activity.qrDialog.isShowing());
        assertEquals(List.of("Ravi Kumar", "9876500001"), texts(activity.qrDialog.getWindow().getDecorView()));
        ImageView qrImage = activity.qrDialog.findViewById(R.id.img_qr);
        // The QR image loads separately from the dialog, so the test waits for it before checking
        // the memberid sent to qrimage.aspx.
        waitFor(() -> qrImage.getDrawable() != null);
        assertEquals("R1001", server.received("qrimage.aspx", null).get(0).get("memberid"));

        activity.qrDialog.findViewById(R.id.img_close).performClick();
        assertFalse(activity.qrDialog.isShowing());
    }

    @Test
    public void aRefusedQrRequestShowsAnErrorAndNoPopup() {
        // The server refuses a wrong password. The screen then toasts "Error" and never shows the
        // dialog.
        signIn("wrong");
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();

        activity.findViewById(R.id.btn_my_qr).performClick();
        waitFor(() -> "Error".equals(latestToast()));
        assertFalse(activity.qrDialog.isShowing());
    }

    @Test
    public void theScannerOpensOnceTheCameraIsAllowed() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();

        // Without the camera permission, the first tap asks for it. Robolectric records that
        // request as a started activity with the REQUEST_PERMISSIONS action. Only after the
        // permission is granted and the result delivered does the scanner start.
        activity.findViewById(R.id.btn_scan_qr).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(QrScanBTActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Now that the permission is held, a second tap starts the scanner directly.
        activity.findViewById(R.id.btn_scan_qr).performClick();
        assertEquals(QrScanBTActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannedMemberCodeOpensThatMembersScreen() {
        signIn("ravi1234");
        QrScanBTActivity scanner = startScanner();

        scan(scanner, "R1002");
        // The scanned text goes to scanqrcode.aspx as "qrcode". The member screen starts only
        // after the reply, hence the wait.
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AfterQrScanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("R1002", server.received("scanqrcode.aspx", null).get(0).get("qrcode"));

        // The member screen shows the name and id carried by the intent. Its back button finishes
        // it.
        AfterQrScanActivity member = Robolectric.buildActivity(AfterQrScanActivity.class, intent).setup().get();
        assertEquals("Sita Devi", member.userNameText.getText().toString());
        assertEquals("R1002", member.memberIdText.getText().toString());
        member.backButton.performClick();
        assertTrue(member.isFinishing());
    }

    @Test
    public void aCodeThatNamesNoMemberResumesTheCamera() {
        signIn("ravi1234");
        QrScanBTActivity scanner = startScanner();

        scan(scanner, "https://example.com/not-a-member");
        // Right after the scan the preview is stopped. Once the refusal toast appears it is
        // running again, and no screen was started.
        assertFalse(shadowOf(camera(scanner)).isPreviewing());
        waitFor(() -> "Not a member's QR code".equals(latestToast()));
        assertTrue(shadowOf(camera(scanner)).isPreviewing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void leavingTheScannerReleasesTheCameraAndComingBackOpensItAgain() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<QrScanBTActivity> controller = Robolectric.buildActivity(QrScanBTActivity.class).setup();
        QrScanBTActivity scanner = controller.get();
        waitFor(() -> camera(scanner) != null);
        // Pausing releases the camera, so the wrapper reads null. Resuming reopens it
        // asynchronously, hence the wait.
        controller.pause();
        assertNull(camera(scanner));
        controller.resume();
        waitFor(() -> camera(scanner) != null);
    }

    @Test
    public void aTapOnTheMemberGridOpensThatMembersScreen() {
        BluetoothMemberListActivity activity = Robolectric.buildActivity(BluetoothMemberListActivity.class).setup().get();
        // The adapter exists only after the member list reply. Waiting for the loading dialog to
        // close as well ensures the items are final. Names may repeat in the grid.
        waitFor(() -> activity.deviceAdapter != null && !activity.loadingDialog.isShowing());
        List<String> names = new ArrayList<>();
        for (DashboardItem item : activity.deviceAdapter.items) {
            names.add(item.name);
        }
        assertEquals(List.of("Ford", "Raj", "Kumar", "Joy", "Ford", "Ford"), names);

        // Runs main-looper tasks due within the next second before the grid is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The touch goes to the view at grid position 1. The started member screen shows that
        // entry's name.
        touch(activity.deviceRecycler, activity.deviceRecycler.getLayoutManager().findViewByPosition(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShakeBTFinalActivity.class.getName(), intent.getComponent().getClassName());

        ShakeBTFinalActivity member = Robolectric.buildActivity(ShakeBTFinalActivity.class, intent).setup().get();
        assertEquals("Raj", member.userNameText.getText().toString());
    }

    @Test
    public void theLocationScreenAsksForThePermissionAndClosesOnceLocationIsOn() {
        // Without the fine-location permission, setup requests it.
        GPSActivity activity = Robolectric.buildActivity(GPSActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // the turn-on-location dialog's answer: cancel asks again, OK closes the screen
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());

        // The permission granted above now belongs to the application, so a new instance asks for
        // nothing.
        GPSActivity allowed = Robolectric.buildActivity(GPSActivity.class).setup().get();
        assertNull(shadowOf(allowed).getLastRequestedPermission());
    }
}
