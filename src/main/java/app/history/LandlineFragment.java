// Filled by issue 6.
package app.history;

import androidx.fragment.app.Fragment;

public class LandlineFragment extends Fragment {

    public interface PermissionListener {
    }

    public PermissionListener host;
}
