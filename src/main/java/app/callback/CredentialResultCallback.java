package app.callback;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import app.api.ApiHelper;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.dralatro.deshsolutionservices.activity.FirstActivity;

/**
 * Handles the result of a credential request for FirstActivity. It leads to login, a resolution
 * screen or the sign-in UI.
 */
public class CredentialResultCallback implements ResultCallback {
        /**
         * @wordbegin
         *
         *        APP_activity
         *        متغیر اپلیکیشن
         * @wordend
         *
         */
        public final FirstActivity activity;

        public CredentialResultCallback(FirstActivity activity)
        {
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

        @Override
        public void onResult(Result response) {
            /**
             * @wordbegin
             *          اطلاعات درخواست شده را از گوگل دریافت کن
             * @wordend
             *
             */
            CredentialRequestResult result = (CredentialRequestResult) response;
            // Cleared first, so a new request can start whatever the outcome.
            activity.isRequesting = false;
            Status status = result.getStatus();
            // On this branch the returned credential goes straight to login, and no UI change
            // happens here.
            if (result.getStatus().isSuccess()) {
                /**
                 * @wordbegin
                 *          دریافت اطلاعات لاگین از گوگل انداخته شده است
                 * @wordend
                 *
                 */
                Credential credential = result.getCredential();
                activity.loginWithCredentialLoader(credential);
            } else {
                /**
                 * @wordbegin
                 *        کد خطای گوگل را دریافت کن
                 * @wordend
                 *
                 */
                int statusCode = status.getStatusCode();
                // Resolution required means the user must act. The main UI is shown before any
                // resolution starts.
                if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    /**
                     * @wordbegin
                     *        لاگین کاربر نیاز به تعامل کاربر دارد
                     * @wordend
                     *
                     */
                    activity.showMainUi();
                    // Stops a second resolution screen from opening while one is already in
                    // progress.
                    if (activity.isResolving) {
                        /**
                         * @wordbegin
                         *        قبلا پنجره ای برای حل این مشکل ارسال شده است
                         * @wordend
                         *
                         */
                        Log.w("MainActivity", "resolveResult: already resolving.");
                        return;
                    }
                    if (status.hasResolution()) {
                        /**
                         * @wordbegin
                         *        قابلیت حل مشکل در گوگل وجود دارد
                         * @wordend
                         *
                         */
                        try {
                            /**
                             * @wordbegin
                             *        قابلیت حل مشکل را نمایش بده
                             * @wordend
                             *
                             */
                            status.startResolutionForResult( activity, 3);
                            // Set only when starting did not throw, so after a failed start a
                            // later result can try again. The result returns to the activity with
                            // request code 3.
                            activity.isResolving = true;
                        } catch (IntentSender.SendIntentException e) {
                            /**
                             * @wordbegin
                             *        خطا ! قابلیت حل مشکل باعث بروز خطا شده است
                             * @wordend
                             *
                             */
                            Log.e("MainActivity", "STATUS: Failed to send resolution.", e);
                        }
                    } else {
                        /**
                         * @wordbegin
                         *        قابلیت حل مشکل در گوگل وجود ندارد
                         * @wordend
                         *
                         */
                        Toast.makeText(activity, "Resolve Result" , Toast.LENGTH_SHORT).show();
                        // When no resolution can be started, the user is sent to log in again with
                        // the activity's prefs.
                        ApiHelper.reLogin(activity.prefs, activity);
                    }
                } else if(statusCode == CommonStatusCodes.SIGN_IN_REQUIRED) {
                    // Sign-in required shows the sign-in fragment without showing the main UI
                    // first.
                    activity.updateUiFragment(true);
                } else {
                    /**
                     * @wordbegin
                     *        در این قسمت برنامه خطای عجیب دارد . لطفا بررسی شود
                     * @wordend
                     *
                     */
                    Log.w("MainActivity", "Unrecognized status code: " + status.getStatusCode());
                    // Unknown codes fall back to both the main UI and the sign-in fragment.
                    activity.showMainUi();
                    activity.updateUiFragment(true);
                }
            }
        }

    }
