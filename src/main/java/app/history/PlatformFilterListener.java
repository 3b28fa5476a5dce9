/*
 * Maps the checked radio button to the owner's platform filter text: "all", "Android" or "Web".
 */
package app.history;

import android.widget.RadioGroup;

import com.dralatro.deshsolutionservices.R;
import com.mobile.app.fragment.AadharPayHistoryFragment;

public class PlatformFilterListener implements RadioGroup.OnCheckedChangeListener {

    public final AadharPayHistoryFragment screen;

    public PlatformFilterListener(AadharPayHistoryFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reset first, so a checked id outside the three cases leaves platform empty rather than
        // keeping the earlier choice.
        screen.platform = "";
        switch (checkedId) {
            case R.id.rb_all_transvation_via:
                screen.platform = "all";
                break;
            case R.id.rb_android:
                screen.platform = "Android";
                break;
            case R.id.rb_web:
                screen.platform = "Web";
                break;
        }
    }
}
