// Filled by issue 13.
package app.history;

import androidx.fragment.app.Fragment;

public class SelfTokenReportFragment extends Fragment {
}
