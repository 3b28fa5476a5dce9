/*
 * The program's start, with Robolectric standing in for the Android device (the host): it starts
 * the API stand-in (stubs/server), points the app at it (api.base), launches the app's launcher
 * activity (FirstActivity) as the system does, answers the permission prompt as a user would
 * (grants all), runs until the replies are handled, then prints the text the screen shows and
 * writes a screenshot to target/start.png. Run on demand: mvn -B -q test -Dtest=AppStart
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dralatro.deshsolutionservices.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

public class AppStart extends TestSupport {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        PermissionsRequest permissionRequest = shadowOf(activity).getLastRequestedPermission();
        if (permissionRequest != null) {
            System.out.println("Permissions asked, granted: " + String.join(", ", permissionRequest.requestedPermissions));
            shadowOf(app).grantPermissions(permissionRequest.requestedPermissions);
            activity.onRequestPermissionsResult(permissionRequest.requestCode, permissionRequest.requestedPermissions, new int[permissionRequest.requestedPermissions.length]);
        }

        // run until the stand-in has had no new request for a second
        int[] requests = {-1};
        int[] quietTicks = {0};
        waitFor(() -> {
            int count = server.received().size();
            quietTicks[0] = count == requests[0] ? quietTicks[0] + 1 : 0;
            requests[0] = count;
            return quietTicks[0] >= 50;
        });
        System.out.println("Requests answered by the API stand-in: " + requests[0]);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen (" + launcher.getSimpleName() + "): " + texts(screen));
        Dialog dialog = latestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) {
            System.out.println("Dialog: " + dialogTexts());
        }
        System.out.println("Latest toast: " + latestToast());

        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        if (dialogShown) {
            View window = dialog.getWindow().getDecorView();
            if (window.getWidth() == 0) {
                window.measure(View.MeasureSpec.makeMeasureSpec(shot.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(shot.getHeight(), View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
            canvas.drawColor(0x99000000); // the dim behind a dialog
            canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = Paths.get(System.getProperty("basedir", ""), "target", "start.png").toAbsolutePath().toFile();
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
