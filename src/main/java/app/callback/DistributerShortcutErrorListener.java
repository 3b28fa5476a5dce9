package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

/**
 * Error callback for the distributor dashboard shortcut request. It shows a fixed toast and leaves
 * the recycler as it was.
 */
public class DistributerShortcutErrorListener implements com.android.volley.Response.ErrorListener {

        /**
         * @wordbegin
         *
         *        APP_activity
         *        متغیر اپلیکیشن
         * @wordend
         *
         */
        public final MainDistributerActivity activity;

        public DistributerShortcutErrorListener(MainDistributerActivity activity) {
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
            Toast.makeText(activity, activity.getString(com.dralatro.deshsolutionservices.R.string.somethingwentwrong) + "**Deshboard_Shortcut_Data_DIstributer**", Toast.LENGTH_SHORT).show();
        }
    }
