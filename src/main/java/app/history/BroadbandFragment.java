// Filled by issue 6.
package app.history;

import androidx.fragment.app.Fragment;

public class BroadbandFragment extends Fragment {
}
