/*
 * Fragment that inflates fragment_search, hides its progress bar and sets up a fixed-size vertical
 * RecyclerView. It assigns no adapter or data, so the list stays empty. The lifecycle overrides
 * only call through to the superclass.
 */
package app.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

    /**
     * Both view fields are bound in onCreateView and are null before it runs.
     */
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    public SearchFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        // INVISIBLE rather than GONE keeps the bar's space reserved in the layout.
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView = view.findViewById(R.id.recyclerView1);
        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not alter its
        // own size, letting it skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        new ArrayList<>();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
