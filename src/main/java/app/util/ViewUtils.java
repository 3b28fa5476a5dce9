/*
 * Static helpers for toasts, dialogs and text that many screens share. The StringBuilder helpers
 * append to the caller's own builder, so that builder keeps the added text after the call. The
 * methods at the end are second names that pass their arguments unchanged to a helper above, so
 * each pair behaves the same.
 */
package app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

/** Small view helpers that many screens share. */
public class ViewUtils {

    /**
     * The message is looked up through resources while the toast is shown on context; the two may
     * be the same Context.
     */
    public static void showMessage(Context context, int messageRes, Context resources, int duration) {
        Toast.makeText(context, resources.getString(messageRes), duration).show();
    }

    /**
     * Sets the layout before returning the window, so a later findViewById on the dialog can find
     * the layout's views.
     */
    public static Window setContentLayout(Dialog dialog, int layout) {
        dialog.setContentView(layout);
        return dialog.getWindow();
    }

    /**
     * background is a colour int, e.g. Color.TRANSPARENT, painted as the window background. The id
     * must belong to the layout already set on the dialog.
     */
    public static View findDialogView(int background, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(background));
        return dialog.findViewById(id);
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Shows the label in builder followed by value. */
    public static void setLabeledText(StringBuilder builder, String value, TextView view) {
        // Appends to the caller's builder, so a builder reused for two views repeats the first
        // value. For example, "Name : " plus "A", then plus "B", gives "Name : AB".
        view.setText(builder.append(value).toString());
    }

    public static void appendParams(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * Returns the joined text and also leaves it in the builder, e.g. "a" with "b", "c" and "d"
     * returns "abcd".
     */
    public static String buildUrl(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static AlertDialog createDialog(AlertDialog.Builder builder, View view, boolean cancelable) {
        builder.setView(view);
        builder.setCancelable(cancelable);
        return builder.create();
    }

    /**
     * Shows design values (ApiHelper, "" when the design sets none) on a view: each of the text,
     * the text colour and the background colour applies when it is set; null skips it.
     */
    public static void applyDesign(View view, String text, String textColor, String backgroundColor) {
        // text and textColor need view to be a TextView, or the cast throws ClassCastException;
        // backgroundColor works on any View. Each colour must be a form Color.parseColor accepts.
        if (text != null && !text.equals("")) {
            ((TextView) view).setText(text);
        }
        if (textColor != null && !textColor.equals("")) {
            ((TextView) view).setTextColor(Color.parseColor(textColor));
        }
        if (backgroundColor != null && !backgroundColor.equals("")) {
            view.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }

    /** Shows the builder so far, the amount and the suffix ("\u20B9 " + "250" + " /-"). */
    public static void setAmountText(StringBuilder builder, String amount, String suffix, TextView view) {
        // The builder keeps the appended amount and suffix, so reusing it for a second amount
        // shows both.
        view.setText(builder.append(amount).append(suffix).toString());
    }

    // The other names that callers use for the helpers above.

    public static StringBuilder startBuilder(String start) {
        return createBuilder(start);
    }

    public static void appendAndSetText(StringBuilder builder, String value, TextView view) {
        setLabeledText(builder, value, view);
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        return buildUrl(builder, first, second, third);
    }

    public static View prepareWindowAndFindView(int background, Window window, Dialog dialog, int id) {
        return findDialogView(background, window, dialog, id);
    }

    public static void showToast(Context context, int messageRes, Context resources, int duration) {
        showMessage(context, messageRes, resources, duration);
    }

    public static StringBuilder builderOf(String start) {
        return createBuilder(start);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        appendParams(builder, first, second, third, fourth);
    }

    public static View findViewInDialog(int background, Window window, Dialog dialog, int id) {
        return findDialogView(background, window, dialog, id);
    }
}
