package app.util;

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

    /**
     * Shows design values (ApiHelper, "" when the design sets none) on a view: each of the text,
     * the text colour and the background colour applies when it is set; null skips it.
     */
    public static void applyDesign(View view, String text, String textColor, String backgroundColor) {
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
}
