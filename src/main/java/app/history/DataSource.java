// Filled by issue 7.
package app.history;

import androidx.fragment.app.Fragment;

public class DataSource extends Fragment {

    public interface ItemSelectionListener {
    }

    public ItemSelectionListener host;
}
