package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;

/**
 * The pick list that HomeFragment shows in bottomContainer under the tag "CustomList": the strings
 * given under "list" (with the name of the field they fill under "field"), or, when caller is not
 * 0, the string-array resource caller names. A pick is handed on as the fragment result
 * "CustomList" (field, caller, value, position) and the list closes.
 */
public class ListFragment extends Fragment {

    /** What a screen that opens the list implements; the pick arrives as the fragment result. */
    public interface ItemSelectedListener {
    }

    public interface ItemPickedListener {
    }

    /** True while the list is on screen (resumed), so that a second show closes it first. */
    public boolean isShowing;
    public boolean isBlocking;
    public int caller;
    public ItemSelectedListener callerListener;
    public ItemPickedListener stringListListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_list, container, false);
    }

    /** Fills the list from the current arguments or caller: a list shown again may keep its view. */
    @Override
    public void onResume() {
        super.onResume();
        final String field = getArguments() == null ? "" : getArguments().getString("field", "");
        final String[] items = caller != 0 ? getResources().getStringArray(caller)
                : getArguments() == null ? new String[0] : getArguments().getStringArray("list");
        ListView listView = (ListView) getView();
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle result = new Bundle();
                result.putString("field", field);
                result.putInt("caller", caller);
                result.putString("value", items[position]);
                result.putInt("position", position);
                getParentFragmentManager().setFragmentResult("CustomList", result);
                getActivity().onBackPressed();
            }
        });
        isShowing = true;
    }

    /** Runs within the back press that closes the list, before its exit animation. */
    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }
}
