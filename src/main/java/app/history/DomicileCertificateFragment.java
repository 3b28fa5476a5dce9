/*
 * Shows a fixed Domicile Certificate page. It inflates the layout without attaching it to the
 * container, as onCreateView requires, and keeps no state of its own.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;

/** The Domicile Certificate page. */
public class DomicileCertificateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_domicile_certificate, container, false);
    }
}
