/*
 * Drives a four-page form inside one layout: Next and Previous clicks move a page index between 0
 * and 3. Each move sets the step of a StateProgressBar, shows the matching page layout and hides
 * the other three. The fragment is itself the click listener for both buttons, and Previous is
 * enabled only away from the first page. The views are looked up in onCreateView, so onClick
 * relies on that having run first.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.dralatro.deshsolutionservices.R;

public class UdyogAadhaarFragment extends Fragment implements View.OnClickListener {
    public StateProgressBar progressBar;
    public Button previousButton, nextButton;
    public LinearLayout firstPageLayout, secondPageLayout, thirdPageLayout, fourthPageLayout;

    /**
     * Index of the visible page, 0 for the first through 3 for the fourth; it maps to progress
     * states ONE through FOUR and to the first through fourth layouts.
     */
    public int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_udyog_aadhar_registration, container,
                false);
        progressBar = view.findViewById(R.id.statprogress_bar);
        firstPageLayout = view.findViewById(R.id.lay_first_page);
        secondPageLayout = view.findViewById(R.id.lay_second_page);
        thirdPageLayout = view.findViewById(R.id.lay_third_page);
        fourthPageLayout = view.findViewById(R.id.lay_fourth_page);
        LinearLayout buttonsLayout = view.findViewById(R.id.lay_buttons);
        nextButton = view.findViewById(R.id.btn_next);
        previousButton = view.findViewById(R.id.btn_previous);

        Button sendButton = view.findViewById(R.id.btn_send);

        // The form opens on the first page, matching currentPage 0.
        firstPageLayout.setVisibility(View.VISIBLE);

        // Page 0 has nothing before it, so Previous starts disabled and is enabled by the first
        // move forward.
        previousButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // The four StateNumber values are looked up once here so each case can pick the step for
        // its page.
        StateProgressBar.StateNumber stateFour = StateProgressBar.StateNumber.FOUR;
        StateProgressBar.StateNumber stateThree = StateProgressBar.StateNumber.THREE;
        StateProgressBar.StateNumber stateTwo = StateProgressBar.StateNumber.TWO;
        StateProgressBar.StateNumber stateOne = StateProgressBar.StateNumber.ONE;

        switch (view.getId()) {
            case R.id.btn_next:
                // Next increments only below 3, so from page 0 it shows page 1 at state TWO, and
                // on the last page it stays at 3 and redraws it. The assignment sits inside the
                // switch, so currentPage already holds the new page when a case runs.
                switch (currentPage = (currentPage < 3) ? currentPage + 1 : currentPage) {
                    // Each case sets all four layouts and the Previous button, so exactly one page
                    // shows whatever was visible before.
                    case 0:
                        progressBar.setCurrentStateNumber(stateOne);
                        previousButton.setEnabled(false);
                        firstPageLayout.setVisibility(View.VISIBLE);
                        secondPageLayout.setVisibility(View.GONE);
                        thirdPageLayout.setVisibility(View.GONE);
                        fourthPageLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        progressBar.setCurrentStateNumber(stateTwo);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        secondPageLayout.setVisibility(View.VISIBLE);
                        thirdPageLayout.setVisibility(View.GONE);
                        fourthPageLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        progressBar.setCurrentStateNumber(stateThree);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        secondPageLayout.setVisibility(View.GONE);
                        thirdPageLayout.setVisibility(View.VISIBLE);
                        fourthPageLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        progressBar.setCurrentStateNumber(stateFour);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        secondPageLayout.setVisibility(View.GONE);
                        thirdPageLayout.setVisibility(View.GONE);
                        fourthPageLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case R.id.btn_previous:
                // Previous decrements with no lower bound, so page 0 depends on the button being
                // disabled there; from 3 it goes to 2 and state THREE. An index of -1 would match
                // no case and change no view.
                switch (currentPage = currentPage - 1) {
                    // Returning to page 0 disables Previous again, which keeps currentPage from
                    // going below 0.
                    case 0:
                        progressBar.setCurrentStateNumber(stateOne);
                        previousButton.setEnabled(false);
                        firstPageLayout.setVisibility(View.VISIBLE);
                        secondPageLayout.setVisibility(View.GONE);
                        thirdPageLayout.setVisibility(View.GONE);
                        fourthPageLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        progressBar.setCurrentStateNumber(stateTwo);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        secondPageLayout.setVisibility(View.VISIBLE);
                        thirdPageLayout.setVisibility(View.GONE);
                        fourthPageLayout.setVisibility(View.GONE);

                        break;
                    case 2:
                        progressBar.setCurrentStateNumber(stateThree);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        secondPageLayout.setVisibility(View.GONE);
                        thirdPageLayout.setVisibility(View.VISIBLE);
                        fourthPageLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        progressBar.setCurrentStateNumber(stateFour);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        secondPageLayout.setVisibility(View.GONE);
                        thirdPageLayout.setVisibility(View.GONE);
                        fourthPageLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }
}
