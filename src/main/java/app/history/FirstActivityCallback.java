/*
 * Dialog click handler that reopens the auth fragment on the login fragment's host activity, using
 * the stored string as a flag and the owner's auth type.
 */
package app.history;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import app.alert.DialogListener;

public class FirstActivityCallback implements DialogListener {

    public final LoginFragment2.AuthCallback owner;
    public final String value;

    public FirstActivityCallback(LoginFragment2.AuthCallback OwnerFragment,String OwnerValue) {
        owner = OwnerFragment;
        value = OwnerValue;
    }

    @Override
    public void onClick() {
        ((FirstActivity)owner.loginFragment.hostActivity).openAuthFragment(Boolean.parseBoolean(value),owner.authType);
    }
}
