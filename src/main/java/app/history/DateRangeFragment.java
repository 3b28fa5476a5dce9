// Filled by issue 12.
package app.history;

import androidx.fragment.app.Fragment;

public class DateRangeFragment extends Fragment {
}
