/*
 * Fragment that only inflates the fragment_aadhar_pan_link layout and returns it; it wires no
 * listeners and keeps no state.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;

public class AadharPanLinkFragment extends Fragment {

    public AadharPanLinkFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The optional argument bundle is read for "param1" and "param2", but the returned strings
        // are discarded, so arguments have no effect on this fragment.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aadhar_pan_link, container, false);
        return view;
    }

}
