package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

/** Small view helpers that many screens share. */
public class ViewUtils {

    public static void showMessage(Context context, int messageRes, Context resources, int duration) {
        Toast.makeText(context, resources.getString(messageRes), duration).show();
    }

    public static Window setContentLayout(Dialog dialog, int layout) {
        dialog.setContentView(layout);
        return dialog.getWindow();
    }

    public static View findDialogView(int background, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(background));
        return dialog.findViewById(id);
    }

    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Shows the label (the builder so far) followed by value. */
    public static void setLabeledText(StringBuilder label, String value, TextView view) {
        view.setText(label.append(value).toString());
    }

    /** Shows the builder so far, the amount and the suffix ("\u20B9 " + "250" + " /-"). */
    public static void setAmountText(StringBuilder builder, String amount, String suffix, TextView view) {
        view.setText(builder.append(amount).append(suffix).toString());
    }
}
