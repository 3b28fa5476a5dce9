/*
 * Drives a three-step wizard inside one inflated layout by switching which section is visible and
 * advancing a StateProgressBar. onCreateView binds the views and routes the next/previous buttons
 * and the nine field checkboxes to onClick, the single place where state changes. Checkbox clicks
 * keep selectedCount and nine string flags in step with the boxes and cap picks at three. The
 * button branches move currentStep between 0 and 2. Entering the last step rebuilds each per-field
 * upload section's visibility from those flags, so changes made on the first step carry through.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.dralatro.deshsolutionservices.R;

/**
 * Three-step form for updating voter details: pick up to three fields,
 * fill in personal information, then upload documents for the picked fields.
 */
public class UpdateVoterFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Shows which of the three steps is active; onClick sets it to ONE, TWO or THREE together with
     * the section visibility.
     */
    public StateProgressBar progressBar;
    public Button nextButton, previousButton, submitButton;
    /**
     * The first three layouts are the step sections, and each step branch shows one of them and
     * hides the other two; the rest are per-field upload sections shown at step 2 only for picked
     * fields.
     */
    public LinearLayout checkBoxInformationLayout, personalInformationLayout, updateDocLayout,
            nameUpdateLayout, photoUpdateLayout, photoIdUpdateLayout, relativeUpdateLayout,
            relativeTypeUpdateLayout,dobUpdateLayout,ageUpdateLayout,addressUpdateLayout,genderUpdateLayout;
    /**
     * Each box maps to one selected flag and one upload section; its clicks go through onClick,
     * which enforces the three-pick limit.
     */
    public CheckBox nameCheckBox, updatePhotoCheckBox, updatePhotoIdCheckBox,
                    relativeCheckBox, relationTypeCheckBox,dobCheckBox,
                        ageCheckBox,addressCheckBox,genderCheckBox;
    /**
     * Zero-based step index: 0 is field picking, 1 personal information, 2 document upload; next
     * never raises it past 2, and previous is disabled whenever step 0 is shown.
     */
    public int currentStep = 0;
    /**
     * Each flag holds "true" while its box counts as picked and is empty otherwise; step 2
     * compares them case-insensitively to decide which upload sections to show.
     */
    public String nameSelected = "", photoSelected = "", photoIdSelected = "", relativeSelected = "", relationTypeSelected = "",
            dobSelected = "", ageSelected = "", addressSelected = "", genderSelected = "";
    /**
     * Number of boxes counted as picked; it matches the checked boxes as long as they change only
     * through the clicks handled in onClick.
     */
    public int selectedCount = 0;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Binds every view once per inflation and wires listeners; the fragment itself is the listener
     * for all of them, so onClick dispatches on view id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_update_voter, container, false);

        // Ids are looked up on the inflated view, so these fields are usable only after
        // onCreateView has run, which onClick relies on.
        nameCheckBox = view.findViewById(R.id.cb_name);
        updatePhotoCheckBox = view.findViewById(R.id.cb_update_photo);
        updatePhotoIdCheckBox = view.findViewById(R.id.cb_update_photo_id_card);
        relativeCheckBox = view.findViewById(R.id.cb_relative);
        relationTypeCheckBox = view.findViewById(R.id.cb_relation_type);
        dobCheckBox = view.findViewById(R.id.cb_dob);
        ageCheckBox = view.findViewById(R.id.cb_age);
        addressCheckBox = view.findViewById(R.id.cb_address);
        genderCheckBox = view.findViewById(R.id.cb_gender);
        progressBar = view.findViewById(R.id.statprogress_bar);
        checkBoxInformationLayout = view.findViewById(R.id.lay_check_box_information);
        personalInformationLayout = view.findViewById(R.id.lay_personal_information);
        updateDocLayout = view.findViewById(R.id.lay_update_doc);
        nameUpdateLayout = view.findViewById(R.id.lay_name_update);
        photoUpdateLayout = view.findViewById(R.id.lay_photo_update);
        photoIdUpdateLayout = view.findViewById(R.id.lay_photo_id_update);
        relativeUpdateLayout = view.findViewById(R.id.lay_relative_update);
        relativeTypeUpdateLayout = view.findViewById(R.id.lay_relative_type_update);
        dobUpdateLayout = view.findViewById(R.id.lay_dob_update);
        ageUpdateLayout = view.findViewById(R.id.lay_age_update);
        addressUpdateLayout = view.findViewById(R.id.lay_address_update);
        genderUpdateLayout = view.findViewById(R.id.lay_gender_update);

        LinearLayout buttonLayout = view.findViewById(R.id.lay_buttons);
        nextButton = view.findViewById(R.id.btn_next);
        previousButton = view.findViewById(R.id.btn_previous);
        Button sendButton = view.findViewById(R.id.btn_send);
        submitButton = view.findViewById(R.id.btn_submit);

        // Starts on the picking step with previous disabled, matching the initial currentStep of
        // 0.
        checkBoxInformationLayout.setVisibility(View.VISIBLE);
        previousButton.setEnabled(false);

        // Next, previous and the nine boxes below share this listener, so every step and selection
        // change passes through onClick.
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        nameCheckBox.setOnClickListener(this);
        updatePhotoCheckBox.setOnClickListener(this);
        updatePhotoIdCheckBox.setOnClickListener(this);
        relativeCheckBox.setOnClickListener(this);
        relationTypeCheckBox.setOnClickListener(this);
        dobCheckBox.setOnClickListener(this);
        ageCheckBox.setOnClickListener(this);
        addressCheckBox.setOnClickListener(this);
        genderCheckBox.setOnClickListener(this);

        return view;
    }

    /**
     * Single dispatcher for every wired view: button ids move between steps, and checkbox ids
     * update the pick count and the matching flag.
     */
    @Override
    public void onClick(View v) {

        // Local aliases for the three progress bar states used by both navigation branches.
        StateProgressBar.StateNumber stateOne = StateProgressBar.StateNumber.ONE;
        StateProgressBar.StateNumber stateTwo = StateProgressBar.StateNumber.TWO;
        StateProgressBar.StateNumber stateThree = StateProgressBar.StateNumber.THREE;

        // Dispatch is by view id, so a wired view without a case here has its clicks ignored.
        switch (v.getId()) {
            case R.id.btn_next:
                // Caps the step at 2; next is hidden at step 2, and if a click still arrives, step
                // 2 is simply redrawn.
                if (currentStep < 2) {
                    currentStep += 1;
                }
                // Each case sets the visibility of all three step sections instead of relying on
                // the previous screen, so arriving from either direction gives the same layout.
                switch (currentStep) {
                    case 0:
                        progressBar.setCurrentStateNumber(stateOne);
                        previousButton.setEnabled(false);
                        checkBoxInformationLayout.setVisibility(View.VISIBLE);
                        personalInformationLayout.setVisibility(View.GONE);
                        updateDocLayout.setVisibility(View.GONE);
                        break;
                    // Step 1 restores next and hides submit, undoing what step 2 changed.
                    case 1:
                        progressBar.setCurrentStateNumber(stateTwo);
                        previousButton.setEnabled(true);
                        checkBoxInformationLayout.setVisibility(View.GONE);
                        personalInformationLayout.setVisibility(View.VISIBLE);
                        updateDocLayout.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.GONE);
                        break;
                    // Example: with name, dob and gender picked, entering step 2 shows those three
                    // upload sections and hides the other six; this is recomputed on every entry,
                    // so unpicking on step 0 is reflected.
                    case 2:
                        progressBar.setCurrentStateNumber(stateThree);
                        previousButton.setEnabled(true);
                        checkBoxInformationLayout.setVisibility(View.GONE);
                        personalInformationLayout.setVisibility(View.GONE);
                        updateDocLayout.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);

                        // A flag cleared back to empty fails this comparison and hides its
                        // section.
                        if (nameSelected.equalsIgnoreCase("true")){
                            nameUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            nameUpdateLayout.setVisibility(View.GONE);
                        }
                        if (photoSelected.equalsIgnoreCase("true")){
                            photoUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            photoUpdateLayout.setVisibility(View.GONE);
                        }
                        if (photoIdSelected.equalsIgnoreCase("true")){
                            photoIdUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            photoIdUpdateLayout.setVisibility(View.GONE);
                        }
                        if (relativeSelected.equalsIgnoreCase("true")){
                            relativeUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            relativeUpdateLayout.setVisibility(View.GONE);
                        }
                        if (relationTypeSelected.equalsIgnoreCase("true")){
                            relativeTypeUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            relativeTypeUpdateLayout.setVisibility(View.GONE);
                        }
                        if (dobSelected.equalsIgnoreCase("true")){
                            dobUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            dobUpdateLayout.setVisibility(View.GONE);
                        }
                        if (ageSelected.equalsIgnoreCase("true")){
                            ageUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            ageUpdateLayout.setVisibility(View.GONE);
                        }
                        if (addressSelected.equalsIgnoreCase("true")){
                            addressUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            addressUpdateLayout.setVisibility(View.GONE);
                        }
                        if (genderSelected.equalsIgnoreCase("true")){
                            genderUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            genderUpdateLayout.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            case R.id.btn_previous:
                // No lower bound check is made here because previous is disabled while step 0 is
                // shown; from step 2 this lands on 1, and from step 1 on 0.
                currentStep -= 1;
                switch (currentStep) {
                    // Disabling previous again on step 0 is what keeps currentStep from going
                    // below 0.
                    case 0:
                        progressBar.setCurrentStateNumber(stateOne);
                        previousButton.setEnabled(false);
                        checkBoxInformationLayout.setVisibility(View.VISIBLE);
                        personalInformationLayout.setVisibility(View.GONE);
                        updateDocLayout.setVisibility(View.GONE);
                        break;
                    // Going back from the upload step restores next and hides submit.
                    case 1:
                        progressBar.setCurrentStateNumber(stateTwo);
                        previousButton.setEnabled(true);
                        checkBoxInformationLayout.setVisibility(View.GONE);
                        personalInformationLayout.setVisibility(View.VISIBLE);
                        updateDocLayout.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.GONE);
                        break;
                    case 2:
                        progressBar.setCurrentStateNumber(stateThree);
                        previousButton.setEnabled(true);
                        checkBoxInformationLayout.setVisibility(View.GONE);
                        personalInformationLayout.setVisibility(View.GONE);
                        updateDocLayout.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);

                        if (nameSelected.equalsIgnoreCase("true")){
                            nameUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            nameUpdateLayout.setVisibility(View.GONE);
                        }
                        if (photoSelected.equalsIgnoreCase("true")){
                            photoUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            photoUpdateLayout.setVisibility(View.GONE);
                        }
                        if (photoIdSelected.equalsIgnoreCase("true")){
                            photoIdUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            photoIdUpdateLayout.setVisibility(View.GONE);
                        }
                        if (relativeSelected.equalsIgnoreCase("true")){
                            relativeUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            relativeUpdateLayout.setVisibility(View.GONE);
                        }
                        if (relationTypeSelected.equalsIgnoreCase("true")){
                            relativeTypeUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            relativeTypeUpdateLayout.setVisibility(View.GONE);
                        }
                        if (dobSelected.equalsIgnoreCase("true")){
                            dobUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            dobUpdateLayout.setVisibility(View.GONE);
                        }
                        if (ageSelected.equalsIgnoreCase("true")){
                            ageUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            ageUpdateLayout.setVisibility(View.GONE);
                        }
                        if (addressSelected.equalsIgnoreCase("true")){
                            addressUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            addressUpdateLayout.setVisibility(View.GONE);
                        }
                        if (genderSelected.equalsIgnoreCase("true")){
                            genderUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            genderUpdateLayout.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            // The click has already toggled the box, so isChecked reports the new state: checked
            // means a pick is requested, unchecked means one is released.
            case R.id.cb_name:
                if (nameCheckBox.isChecked()){
                    // Example: with three boxes counted, a fourth click finds selectedCount at 3,
                    // shows the toast and unchecks the box.
                    if (selectedCount < 3){
                        selectedCount += 1;
                        nameSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        // setChecked does not fire the click listener, so this undo never reaches
                        // the decrement branch and selectedCount stays at 3.
                        nameCheckBox.setChecked(false);
                    }
                } else {
                    // Only reached for a counted box, since a rejected box is unchecked before it
                    // can be clicked off; this keeps the count from going negative.
                    selectedCount -= 1;
                    nameSelected = "";
                }
                break;
            // Same limit-and-undo rule as the name box; photoSelected controls photoUpdateLayout
            // at step 2.
            case R.id.cb_update_photo:
                if (updatePhotoCheckBox.isChecked()){
                    if (selectedCount < 3){
                        selectedCount += 1;
                        photoSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        updatePhotoCheckBox.setChecked(false);
                    }
                } else {
                    selectedCount -= 1;
                    photoSelected = "";
                }
                break;
            // Same rule; photoIdSelected controls photoIdUpdateLayout at step 2.
            case R.id.cb_update_photo_id_card:
                if (updatePhotoIdCheckBox.isChecked()){
                    if (selectedCount < 3){
                        selectedCount += 1;
                        photoIdSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        updatePhotoIdCheckBox.setChecked(false);
                    }
                } else {
                    selectedCount -= 1;
                    photoIdSelected = "";
                }
                break;
            // Same rule; relativeSelected controls relativeUpdateLayout at step 2.
            case R.id.cb_relative:
                if (relativeCheckBox.isChecked()){
                    if (selectedCount < 3){
                        selectedCount += 1;
                        relativeSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        relativeCheckBox.setChecked(false);
                    }
                } else {
                    selectedCount -= 1;
                    relativeSelected = "";
                }
                break;
            // Same rule; relationTypeSelected controls relativeTypeUpdateLayout at step 2.
            case R.id.cb_relation_type:
                if (relationTypeCheckBox.isChecked()){
                    if (selectedCount < 3){
                        selectedCount += 1;
                        relationTypeSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        relationTypeCheckBox.setChecked(false);
                    }
                } else {
                    selectedCount -= 1;
                    relationTypeSelected = "";
                }
                break;
            // Same rule; dobSelected controls dobUpdateLayout at step 2.
            case R.id.cb_dob:
                if (dobCheckBox.isChecked()){
                    if (selectedCount < 3){
                        selectedCount += 1;
                        dobSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        dobCheckBox.setChecked(false);
                    }
                } else {
                    selectedCount -= 1;
                    dobSelected = "";
                }
                break;
            // Same rule; ageSelected controls ageUpdateLayout at step 2.
            case R.id.cb_age:
                if (ageCheckBox.isChecked()){
                    if (selectedCount < 3){
                        selectedCount += 1;
                        ageSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        ageCheckBox.setChecked(false);
                    }
                } else {
                    selectedCount -= 1;
                    ageSelected = "";
                }
                break;
            // Same rule; addressSelected controls addressUpdateLayout at step 2.
            case R.id.cb_address:
                if (addressCheckBox.isChecked()){
                    if (selectedCount < 3){
                        selectedCount += 1;
                        addressSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        addressCheckBox.setChecked(false);
                    }
                } else {
                    selectedCount -= 1;
                    addressSelected = "";
                }
                break;
            // Same rule; genderSelected controls genderUpdateLayout at step 2, and the shared
            // count means any three of the nine boxes can be picked together.
            case R.id.cb_gender:
                if (genderCheckBox.isChecked()){
                    if (selectedCount < 3){
                        selectedCount += 1;
                        genderSelected = "true";
                    } else {
                        Toast.makeText(getActivity(), "You Can Select only 3 at Once.", Toast.LENGTH_SHORT).show();
                        genderCheckBox.setChecked(false);
                    }
                } else {
                    selectedCount -= 1;
                    genderSelected = "";
                }
                break;
        }
    }
}
