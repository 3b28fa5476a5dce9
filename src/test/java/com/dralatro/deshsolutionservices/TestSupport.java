package com.dralatro.deshsolutionservices;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.volley.RequestQueue;

import apistub.ApiServer;
import app.api.ApiHelper;
import app.network.VolleySingleton;
import app.recharge.ui.ServicesAdapter;

/**
 * Base of the Robolectric tests: the API stand-in (started once, api.base pointed at it), fresh
 * server state and ApiHelper's starting values before each test, waiting for replies, readers for
 * toasts, dialogs and the texts a view shows, and a finger's taps on a list.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /** The permissions the app asks for at its start. */
    protected static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    protected static ApiServer server;
    private static Map<Field, Object> apiHelperStart;

    @Before
    public void freshState() throws Exception {
        if (server == null) {
            server = new ApiServer();
            System.setProperty("api.base", server.baseUrl());
        }
        server.reset();
        if (apiHelperStart == null) {
            apiHelperStart = new LinkedHashMap<>();
            for (Field field : ApiHelper.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    apiHelperStart.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> start : apiHelperStart.entrySet()) {
            start.getKey().set(null, start.getValue());
        }
    }

    /**
     * Runs the main looper (where Volley delivers replies), its clock moving with real time, until
     * condition holds; fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * After each test, cancels what the app still has queued and waits until no request is in
     * flight, so that no reply or late call reaches the next test or its fresh server state.
     */
    @After
    public void settleRequests() {
        VolleySingleton.getRequestQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        waitForReplies();
    }

    /** Runs the main looper until every request the app queued so far has been answered and handled. */
    public static void waitForReplies() {
        RequestQueue queue = VolleySingleton.getRequestQueue(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            try {
                Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
                current.setAccessible(true);
                synchronized (current.get(queue)) {
                    return ((Set<?>) current.get(queue)).isEmpty();
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Takes the device off the network. */
    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The text of the last SMS in the outbox of the stand-in's data file. */
    public static String lastSms(String dataFile) throws Exception {
        JSONArray sms = server.data(dataFile).getJSONArray("sms");
        return sms.getJSONObject(sms.length() - 1).getString("message");
    }

    /** The six-digit OTP an SMS carries. */
    public static String otpIn(String sms) {
        Matcher matcher = Pattern.compile("\\d{6}").matcher(sms);
        assertTrue(sms, matcher.find());
        return matcher.group();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog, or null when none was shown. */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts the latest dialog shows (title, message, buttons), empty when none was shown. */
    public static List<String> dialogTexts() {
        Dialog dialog = latestDialog();
        return dialog == null ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /** The texts (or, when empty, the hints) of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            TextView view = (TextView) root;
            CharSequence text = view.getText().length() > 0 ? view.getText() : view.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The visible view under root that shows text, e.g. a dialog's button; null when none does. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the tile titled title in list (a ServicesAdapter grid) as a finger does, once its menu has it. */
    public static void tap(RecyclerView list, String title) {
        waitFor(() -> tileNames(list).contains(title));
        int position = tileNames(list).indexOf(title);
        list.scrollToPosition(position);
        // a second tap within the double-tap time would not count as a tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(title, child);
        touch(list, child);
    }

    /** Touches child of list at its centre as a finger does: DOWN, UP, and the main looper run. */
    public static void touch(RecyclerView list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the tiles in list (a ServicesAdapter grid), in order. */
    public static List<String> tileNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            names.add(((ServicesAdapter) adapter).items.get(i).name);
        }
        return names;
    }
}
