package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

/**
 * Error callback for the navigation view design request. It shows a fixed toast and leaves the
 * ApiHelper fields as they were.
 */
public class NavigationViewErrorListener implements com.android.volley.Response.ErrorListener {

        /**
         * @wordbegin
         *
         *        APP_activity
         *        متغیر اپلیکیشن
         * @wordend
         *
         */
        public final FirstActivity activity;

        public NavigationViewErrorListener(FirstActivity activity) {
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
         * The error object is not read, so every failure shows the same text.
         */
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            /**
             * @wordbegin
             *        پیام خطا رو به کاربر نمایش بده
             * @wordend
             *
             */
            Toast.makeText(activity, "**Navigation_view_Design**", Toast.LENGTH_SHORT).show();
        }
    }
