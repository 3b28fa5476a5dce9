package app.history;

import androidx.fragment.app.Fragment;

/** The account part of a screen whose owner fragment runs in MainActivity; LogoutRunnable logs out through it. */
public class AccountFragment extends Fragment {
    public Fragment owner;
}
