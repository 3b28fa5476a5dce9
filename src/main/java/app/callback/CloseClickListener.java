/*
 * Click handler that finishes the AEPSActivity it was given, closing that screen when the view it
 * is attached to is tapped.
 */
package app.callback;

import android.view.View;

import com.dralatro.deshsolutionservices.activity.AEPSActivity;

public class CloseClickListener implements View.OnClickListener{

    public final AEPSActivity activity;

    public CloseClickListener(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
