// Filled by issue 4.
package app.history;

import androidx.fragment.app.Fragment;

public class ListFragment extends Fragment {
    public boolean isBlocking;
}
