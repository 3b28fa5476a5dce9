/*
 * Runs a five-step enrollment wizard in which currentStep (0 to 4) chooses which of five section
 * layouts is visible and which state the StateProgressBar marks. Each Next or Previous press
 * changes currentStep first. A switch then shows only that step's section, sets the bar, and
 * enables Previous on every step but the first. The declaration checkbox swaps the button row for
 * the Send button while it is checked. onClick depends on the view fields assigned in
 * onCreateView.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.dralatro.deshsolutionservices.R;

/**
 * The fragment itself listens for Next, Previous and the checkbox, and onClick tells them apart by
 * view id.
 */
public class VoterEnrollmentFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys looked up in onCreate only when the fragment was given arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public StateProgressBar progressBar;
    /**
     * Five section containers that onClick shows one at a time. buttonsLayout is swapped with
     * sendButton by the checkbox.
     */
    public LinearLayout firstPageLayout, personalInfoLayout, addressLayout, documentLayout, declarationLayout, buttonsLayout;
    public CheckBox declarationCheckBox;
    public Button nextButton, previousButton, sendButton;

    /**
     * Visible section index: 0 first page, 1 personal information, 2 address, 3 documents, 4
     * declaration. The bar shows the index plus one, so 0 maps to ONE and 4 to FIVE.
     */
    public int currentStep = 0;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public VoterEnrollmentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View y = inflater.inflate(R.layout.fragment_new_voter_enrollment, container, false);

        progressBar = (StateProgressBar) y.findViewById(R.id.statprogress_bar);
        firstPageLayout = (LinearLayout) y.findViewById(R.id.lay_first_page);
        personalInfoLayout = (LinearLayout) y.findViewById(R.id.lay_personal_information);
        addressLayout = (LinearLayout) y.findViewById(R.id.lay_address);
        documentLayout = (LinearLayout) y.findViewById(R.id.lay_document);
        declarationLayout = (LinearLayout) y.findViewById(R.id.lay_declaration);
        buttonsLayout = (LinearLayout) y.findViewById(R.id.lay_buttons);

        declarationCheckBox = (CheckBox) y.findViewById(R.id.cb_declaration);

        nextButton = (Button) y.findViewById(R.id.btn_next);
        previousButton = (Button) y.findViewById(R.id.btn_previous);
        sendButton = (Button) y.findViewById(R.id.btn_send);

        // Only the first page is made visible here. The other sections keep the visibility the
        // layout gives them until the first button press.
        firstPageLayout.setVisibility(View.VISIBLE);
        // Previous starts disabled to match currentStep 0.
        previousButton.setEnabled(false);

        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        declarationCheckBox.setOnClickListener(this);

        return y;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_next:

                // Next stops at 4. From step 3 a press moves to 4 and shows the declaration;
                // further presses leave currentStep at 4 and redraw the same step.
                if (currentStep < 4) { //total states-1
                    currentStep++;
                }

                // Every case sets all five sections, so the result does not depend on what was
                // visible before. Adding a step means adding a case here and in the Previous
                // switch, and raising the cap of 4.
                switch (currentStep) {
                    case 0:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                        previousButton.setEnabled(false);
                        firstPageLayout.setVisibility(View.VISIBLE);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        declarationLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        personalInfoLayout.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        declarationLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);
                        documentLayout.setVisibility(View.GONE);
                        declarationLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.VISIBLE);
                        declarationLayout.setVisibility(View.GONE);
                        break;
                    case 4:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        declarationLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case R.id.btn_previous:

                // There is no floor here. currentStep stays at 0 or above only because Previous is
                // disabled at step 0, both in onCreateView and in each case 0. Below 0 no case
                // would match and nothing would change on screen.
                currentStep--;

                // These cases mirror the Next switch, so a step looks the same whichever button
                // reached it.
                switch (currentStep) {
                    case 0:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                        previousButton.setEnabled(false);
                        firstPageLayout.setVisibility(View.VISIBLE);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        declarationLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        personalInfoLayout.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        declarationLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);
                        documentLayout.setVisibility(View.GONE);
                        declarationLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.VISIBLE);
                        declarationLayout.setVisibility(View.GONE);
                        break;
                    case 4:
                        progressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                        previousButton.setEnabled(true);
                        firstPageLayout.setVisibility(View.GONE);
                        personalInfoLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                        documentLayout.setVisibility(View.GONE);
                        declarationLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case R.id.cb_declaration:

                // The click has already toggled the box, so isChecked gives the new state.
                // Checking hides the button row and shows Send, and unchecking brings back Next
                // and Previous and hides Send.
                if (declarationCheckBox.isChecked()) {
                    buttonsLayout.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    buttonsLayout.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }

                break;
        }
    }
}
