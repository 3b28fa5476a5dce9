package app.history;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;

/**
 * The splash screen that FirstActivity.showSplash() adds before a saved session resumes or the
 * sign-in screen follows.
 */
public class SplashFragment extends Fragment {

    public SplashFragment() {
        super(R.layout.fragment_splash);
    }
}
