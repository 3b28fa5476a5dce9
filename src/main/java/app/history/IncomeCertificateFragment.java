// Filled by issue 8.
package app.history;

import androidx.fragment.app.Fragment;

public class IncomeCertificateFragment extends Fragment {
}
