package app.callback;

import com.dralatro.deshsolutionservices.activity.BeneficiaryListActivity;

import c.h.a.a.k.e_2;

/**
 * Holds no state, and a call to c has no effect.
 */
public class BeneficiaryListErrorHandler implements e_2 {

    public BeneficiaryListErrorHandler(BeneficiaryListActivity activity) {

    }

    @Override
    public void c(Exception e) {

    }
}
