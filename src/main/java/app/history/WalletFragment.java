// Filled by issue 9.
package app.history;

import androidx.fragment.app.Fragment;

public class WalletFragment extends Fragment {
}
