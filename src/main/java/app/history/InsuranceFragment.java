// Filled by issue 6.
package app.history;

import androidx.fragment.app.Fragment;

public class InsuranceFragment extends Fragment {

    public interface SearchListener {
    }

    public void setHost(SearchListener host) {
    }
}
