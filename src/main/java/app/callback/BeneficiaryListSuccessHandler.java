package app.callback;

import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;

import c.h.a.a.k.f_2;

/**
 * Keeps no reference to the activity, and d ignores its argument.
 */
public class BeneficiaryListSuccessHandler implements f_2 {

    public BeneficiaryListSuccessHandler(BeneficiaryListActivity activity) {

    }

    @Override
    public void d(Object state) {

    }
}
