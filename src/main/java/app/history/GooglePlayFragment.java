// Filled by issue 7.
package app.history;

import androidx.fragment.app.Fragment;

public class GooglePlayFragment extends Fragment {
}
