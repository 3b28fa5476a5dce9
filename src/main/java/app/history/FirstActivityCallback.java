package app.history;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

public class FirstActivityCallback implements c.r.a.a.c_2 {

    public final LoginFragment2.AuthCallback owner;
    public final String value;

    public FirstActivityCallback(LoginFragment2.AuthCallback OwnerFragment,String OwnerValue) {
        owner = OwnerFragment;
        value = OwnerValue;
    }

    @Override
    public void a() {
        ((FirstActivity)owner.loginFragment.hostActivity).openAuthFragment(Boolean.parseBoolean(value),owner.authType);
    }
}
