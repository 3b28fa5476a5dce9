package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

/**
 * Error callback for the help and support design request. It shows a fixed toast and changes no
 * state.
 */
public class HelpSupportErrorListener implements com.android.volley.Response.ErrorListener {

        /**
         * @wordbegin
         *
         *        APP_activity
         *        متغیر اپلیکیشن
         * @wordend
         *
         */
        public final FirstActivity activity;

        public HelpSupportErrorListener(FirstActivity activity) {
            /**
             * @wordbegin
             *
             *        APP_activity
             *        متغیر اپلیکیشن رو پر کن
             * @wordend
             *
             */
            this.activity = activity;
        }

        /**
         * The error object is not read, so every failure shows the same message.
         */
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            /**
             * @wordbegin
             *        پیام خطا رو به کاربر نمایش بده
             * @wordend
             *
             */
            Toast.makeText(activity, "**Help_support_Design**", Toast.LENGTH_SHORT).show();
        }
    }
