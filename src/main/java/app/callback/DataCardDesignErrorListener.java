package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

/**
 * Error callback for the data card design request. It shows a fixed toast and leaves the ApiHelper
 * design fields as they were.
 */
public class DataCardDesignErrorListener implements com.android.volley.Response.ErrorListener {

        /**
         * @wordbegin
         *
         *        APP_activity
         *        متغیر اپلیکیشن
         * @wordend
         *
         */
        public final FirstActivity activity;

        public DataCardDesignErrorListener(FirstActivity activity) {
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
            Toast.makeText(activity, "**DataCard_Design**", Toast.LENGTH_SHORT).show();
        }
    }
