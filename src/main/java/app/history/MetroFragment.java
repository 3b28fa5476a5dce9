// Filled by issue 7.
package app.history;

import androidx.fragment.app.Fragment;

public class MetroFragment extends Fragment {

    public interface ViewClickListener {
    }

    public ViewClickListener host;

    public void setHost(ViewClickListener host) {
    }
}
