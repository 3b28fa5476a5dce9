/*
 * Builds and immediately shows a styled Android Dialog from values gathered through a chained
 * Builder. The setters only store fields. build() then picks a window theme from the style,
 * inflates the fancyalertdialog layout, applies texts, colors, icon visibility and click handlers,
 * and calls show() before it returns. Each button click runs its listener, if one is set, and then
 * dismisses the dialog. The three color fields have no setters here and are assigned directly; a
 * zero in any of them keeps the layout's own color.
 */
package app.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatro.deshsolutionservices.R;

public class FancyAlertDialog {

    /**
     * Collects dialog settings in public fields, and every setter returns the same builder so
     * calls can be chained before build(). Fields that are never set keep Java defaults: null
     * texts and listeners, zero ids and colors, and false for cancelable.
     */
    public static class Builder {

        public Activity activity;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public int iconRes;
        public IconVisibility iconVisibility;
        public DialogListener positiveListener;
        public DialogListener negativeListener;
        public boolean cancelable;
        /**
         * Null, or any value that matches none of the three checks in build(), falls back to the
         * activity's default dialog theme.
         */
        public DialogStyle style;
        public int backgroundColor;
        public int positiveColor;
        public int negativeColor;


        public Builder(Activity activity) {
            this.activity = activity;
        }


        /**
         * Creates and shows a window, so it needs the UI thread and a live activity. Example:
         * style SIDE, a title and a positive listener give a SideTheme dialog whose positive
         * button runs the listener and then closes the dialog.
         */
        public FancyAlertDialog build() {
            final Dialog dialog;

            // set different theme according to the style
            if (style == DialogStyle.POP)
                dialog = new Dialog(this.activity, R.style.PopTheme);
            else if (style == DialogStyle.SIDE)
                dialog = new Dialog(this.activity, R.style.SideTheme);
            else if (style == DialogStyle.SLIDE)
                dialog = new Dialog(this.activity, R.style.SlideTheme);

                // without a style the default dialog theme is used
            else
                dialog = new Dialog(this.activity);

            // hide the title bar
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A fully transparent window background lets the layout's own background show instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // set if the dialog is cancelable
            dialog.setCancelable(this.cancelable);

            // The requestWindowFeature call above has to come before this one, because Android
            // rejects feature requests once content has been set.
            dialog.setContentView(R.layout.fancyalertdialog);

            View background = dialog.findViewById(R.id.background);

            //initialize ui
            TextView titleView = dialog.findViewById(R.id.title);
            TextView messageView = dialog.findViewById(R.id.message);
            ImageView iconView = dialog.findViewById(R.id.icon);

            Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
            Button positiveBtn = dialog.findViewById(R.id.positiveBtn);

            // set the texts
            titleView.setText(this.title);
            messageView.setText(this.message);

            // set the button text
            if (this.positiveText != null) {
                // Null keeps the button text defined in the layout, but an empty string still
                // replaces it.
                positiveBtn.setText(this.positiveText);
            }

            if (positiveColor!=0){
                // Precondition: the button background is a GradientDrawable, otherwise this cast
                // throws ClassCastException. Zero is the not-set marker, so a fully transparent
                // 0x00000000 cannot be chosen here.
                GradientDrawable background1 = (GradientDrawable) positiveBtn.getBackground();
                background1.setColor(positiveColor);
            }

            if (negativeColor!=0){
                GradientDrawable negativeBackground = (GradientDrawable) negativeBtn.getBackground();
                negativeBackground.setColor(negativeColor);
            }

            // set the button text
            if (this.negativeText != null) {
                negativeBtn.setText(this.negativeText);
            }

            // set the icon
            iconView.setImageResource(this.iconRes);

            // Only IconVisibility.Visible shows the icon. Null or any other value hides it with
            // GONE, which also frees its layout space.
            if (this.iconVisibility == IconVisibility.Visible) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (this.backgroundColor != 0) {
                background.setBackgroundColor(this.backgroundColor);
            }

            // setup the listeners
            if (this.positiveListener != null) {
                // The listener runs before dismiss(), so it still sees the dialog open, and an
                // exception it throws skips the dismiss.
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Builder.this.positiveListener.onClick();
                        dialog.dismiss();
                    }
                });
            } else {
                // Without a listener, the positive button still closes the dialog.
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            // Only a negative listener makes the negative button visible and clickable. Without
            // one, its visibility and click handling stay as the layout defines them.
            if (this.negativeListener != null) {
                negativeBtn.setVisibility(View.VISIBLE);
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Builder.this.negativeListener.onClick();
                        dialog.dismiss();
                    }
                });
            }


            // show the dialog on the screen
            dialog.show();

            return new FancyAlertDialog(this, null);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeBtnText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveBtnText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setAnimation(DialogStyle style) {
            this.style = style;
            return this;
        }

        /**
         * Stores the value that build() passes to Dialog.setCancelable. It stays false if this is
         * never called.
         */
        public Builder isCancellable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * iconRes is passed unchanged to ImageView.setImageResource, even when the icon ends up
         * hidden.
         */
        public Builder setIcon(int iconRes, IconVisibility iconVisibility) {
            this.iconRes = iconRes;
            this.iconVisibility = iconVisibility;
            return this;
        }

        public Builder OnPositiveClicked(DialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder OnNegativeClicked(DialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }
    }

    public FancyAlertDialog(Builder builder, Object o) {
    }

}
