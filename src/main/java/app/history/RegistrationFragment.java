/*
 * Runs the registration form. When the view is created it takes the phone number from the
 * arguments, clears each field's error as the user types, and sends GET requests for member types
 * and states through the shared Volley queue. Picking a state sends a city request keyed by that
 * state's id, and listeners built with this fragment handle each response. The submit button
 * checks the fields in a fixed order and stops at the first failure. On success it sends every
 * value, URL-encoded, as query parameters to the registration endpoint and shows a progress dialog
 * that it passes to the register listeners.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiHelper;
import app.network.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;

/**
 * The form's values are public fields. state and district come from spinner selections, while the
 * typed values are read again from their fields on each submit.
 */
public class RegistrationFragment extends Fragment implements View.OnClickListener
{
    public Button b1;
    public String firstName = "";
    public String lastName = "";
    public String email = "";
    public String phone = "";
    public String zip = "";
    public String state = "";
    public String district = "";
    public String memberType = "";
    /**
     * memberType must be non-empty and not "Null", in any case, before submit can proceed.
     * memberId is sent as it stands, even when empty.
     */
    public String memberId = "";
    public String stateId = "";
    public String districtId = "";
    public String cityName = "";

    public TextInputLayout firstNameLayout;
    public TextInputLayout lastNameLayout;
    public TextInputLayout zipLayout;
    public TextInputLayout emailLayout;

    public TextView phoneText;

    public TextInputEditText firstNameField;
    public TextInputEditText lastNameField;
    public TextInputEditText zipField;
    public TextInputEditText emailField;
    public TextInputEditText memberTypeField;

    public TextView errorText;
    public LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
    );

    /**
     * The id arrays are indexed by spinner position. Each must have one entry per spinner item, in
     * the same order as the displayed names, or selection throws ArrayIndexOutOfBoundsException.
     */
    public String[] stateNames, stateIds, districtNames, districtIds;
    public SearchableSpinner stateSpinner, districtSpinner;

    /**
     * Set by both the focus-loss check and the submit check. Submit computes it again, so a value
     * left over from focus loss never decides the request.
     */
    public boolean emailValid = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public RegistrationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_registration, container, false);

        firstNameLayout = (TextInputLayout) view.findViewById(R.id.nameLayout);
        lastNameLayout = (TextInputLayout) view.findViewById(R.id.last_nameLayout);
        zipLayout = (TextInputLayout) view.findViewById(R.id.zipLayout);
        emailLayout = (TextInputLayout) view.findViewById(R.id.emailLayout);

        memberTypeField = (TextInputEditText) view.findViewById(R.id.edt_member_type);
        firstNameField = (TextInputEditText) view.findViewById(R.id.nameField);
        lastNameField = (TextInputEditText) view.findViewById(R.id.last_nameField);
        zipField = (TextInputEditText) view.findViewById(R.id.zipField);
        emailField = (TextInputEditText) view.findViewById(R.id.emailField);

        TextView text_title=(TextView) view.findViewById(R.id.text_title);
        TextView text_personal_info = (TextView) view.findViewById(R.id.txt_personal_info);
        TextView text_contact_info = (TextView) view.findViewById(R.id.txt_contact_info);

        b1=(Button) view.findViewById(R.id.button1);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        phoneText = (TextView) view.findViewById(R.id.phoneText);

        stateSpinner=(SearchableSpinner) view.findViewById(R.id.sp_state_register);
        districtSpinner=(SearchableSpinner) view.findViewById(R.id.sp_dist_register);

        b1.setOnClickListener(this);

        // Arguments are optional: with none, phone keeps its initial empty string and the label is
        // left unchanged.
        Bundle args = getArguments();
        if (args != null)
        {
            phone = args.getString("Phone");

            phoneText.setText(phone);
        }

        errorText = new TextView(getActivity());

        errorText.setLayoutParams(errorLayoutParams);
        errorText.setText("*Invalid Aadhar Number");
        errorText.setTextColor(Color.argb(255,255,61,0));
        errorText.setTextSize(12);

        // Each text watcher clears its field's error on the first change, so a message from the
        // last submit or focus check goes away as soon as the user edits.
        firstNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                firstNameLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        zipField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                zipLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Email is checked when focus leaves the field, so an error can appear before submit.
        // Gaining focus does nothing, and the text watcher below clears the error on the next
        // keystroke.
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                {
                    email = emailField.getText().toString();

                    String EMAIL_PATTERN = "^([A-Za-z0-9_\\-\\.]){1,}\\@([A-Za-z0-9_\\-\\.]){1,}\\.([A-Za-z]){2,4}$";

                    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
                    Matcher matcher = pattern.matcher(email);
                    emailValid = matcher.matches();

                    if (!emailValid)
                    {
                        emailLayout.setError("*Invalid Email");
                    }
                }
            }
        });

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                emailLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // The two list requests go out only while the network check passes. When a check fails,
        // only the offline toast is shown and the spinners get no data from this call.
        if (ApiHelper.isNetworkAvailable(getActivity()))
        {
            // Method 0 is Volley's GET, and the null body leaves the URL to carry the whole
            // request.
            Request memberTypeRequest = new JsonArrayRequest(0, "https://www.app-portal.example/api/membertypeapi.aspx?", null
                    , new MemberTypeResponseListener(this)
                    , new MemberTypeErrorListener(this));

            RequestQueue memberTypeQueue = VolleySingleton.getRequestQueue(getActivity());

            // DefaultRetryPolicy(60000, 1, 1.0F) gives the first attempt 60000 ms and allows one
            // retry. The multiplier 1.0 grows the timeout by itself, so the retry waits 60000 +
            // 60000 × 1.0 = 120000 ms.
            memberTypeRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));

            memberTypeQueue.add(memberTypeRequest);

            if (ApiHelper.isNetworkAvailable(getActivity()))
            {
                Request stateRequest = new JsonArrayRequest(0, "https://www.app-portal.example/api/statebind.aspx?", null,
                        new StateListListener(this),
                        new ListDataErrorListener(this));

                RequestQueue stateQueue = VolleySingleton.getRequestQueue(getActivity());

                stateRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));

                stateQueue.add(stateRequest);
            } else
            {
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        } else
        {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // state keeps the displayed name, which submit sends as StateName, and stateId
                // takes the id at the same position in the parallel array.
                state = parent.getItemAtPosition(position).toString();

                stateId=stateIds[position];

                if(ApiHelper.isNetworkAvailable(getActivity())) {
                    // The placeholder "Select State *" sends no request. Any real state asks for
                    // its cities, with the id appended to the query without encoding.
                    if (!state.equalsIgnoreCase("Select State *")) {

                        String stateId1 = stateId;

                        if (ApiHelper.isNetworkAvailable(getActivity())) {

                            // The response and any failure go to listeners built with this
                            // fragment, and failures share ListDataErrorListener with the state
                            // request.
                            Request distRequest = new JsonArrayRequest(0, "https://www.app-portal.example/api/citybind.aspx?stateid=" + stateId1, null,
                                    new CityResponseListener(RegistrationFragment.this), new ListDataErrorListener(RegistrationFragment.this));

                            RequestQueue requestQueue = VolleySingleton.getRequestQueue(getActivity());

                            // Same 60 s timeout and single retry as the list requests above.
                            distRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));

                            requestQueue.add(distRequest);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent)
            {

            }

        });

        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Only the district name is kept for submit, where it is sent as CityName.
                // districtIds is indexed by the same position, so it must line up with the
                // spinner's items.
                district = parent.getItemAtPosition(position).toString();

                String selectedDistrictId = districtIds[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Checks run top to bottom and stop at the first failure, so each tap reports one problem.
        // Each branch also clears the errors of fields that already passed, so only the current
        // problem stays marked.
        if (id == R.id.button1)
        {
            firstName = firstNameField.getText().toString();
            lastName = lastNameField.getText().toString();
            zip = zipField.getText().toString();
            email = emailField.getText().toString();

            // The comparison ignores case, so "null", "NULL" and "" all block submission with a
            // toast.
            if (memberType.equalsIgnoreCase("Null") || memberType.equalsIgnoreCase(""))
            {
                ApiHelper.showErrorToast(getActivity(),"Member Type Not Found");
            } else if (firstName.length() == 0) {

                firstNameLayout.setError("*Please Fill in First Name");

                firstNameField.requestFocus();

            } else if (lastName.length() == 0)
            {
                firstNameLayout.setErrorEnabled(false);

                lastNameLayout.setError("*Please Fill in Last Name");

                lastNameField.requestFocus();


            } else if (state.equalsIgnoreCase("Select State *") || state.equalsIgnoreCase("")) {

                // An empty state means no selection has happened yet, and the placeholder text
                // means the first entry is still chosen.
                ApiHelper.showErrorToast(getActivity(),"Select State *");

                firstNameLayout.setErrorEnabled(false);
                lastNameLayout.setErrorEnabled(false);

            } else if (district.equalsIgnoreCase("Select City *") || district.equalsIgnoreCase("")) {

                // Mirrors the state check, with "Select City *" as the district placeholder it
                // compares against.
                ApiHelper.showErrorToast(getActivity(),"Select District *");

                firstNameLayout.setErrorEnabled(false);
                lastNameLayout.setErrorEnabled(false);

            } else if (zip.length() < 6)
            {
                firstNameLayout.setErrorEnabled(false);
                lastNameLayout.setErrorEnabled(false);

                // Only the length is checked: "560001" (6 characters) and "12345678" pass, while
                // "12345" (5) fails.
                zipLayout.setError("*Please Fill in Zip Code");

                zipField.requestFocus();

            } else if (email.length() == 0)
            {
                firstNameLayout.setErrorEnabled(false);
                lastNameLayout.setErrorEnabled(false);
                zipLayout.setErrorEnabled(false);

                emailLayout.setError("Please Enter Email-Id");

                emailField.requestFocus();
            } else
            {
                // Same pattern as the focus check. It runs again here because the text may have
                // changed without the field ever losing focus.
                String EMAIL_PATTERN = "^([A-Za-z0-9_\\-\\.]){1,}\\@([A-Za-z0-9_\\-\\.]){1,}\\.([A-Za-z]){2,4}$";

                Pattern pattern = Pattern.compile(EMAIL_PATTERN);
                Matcher matcher = pattern.matcher(email);
                emailValid = matcher.matches();

                if (!emailValid)
                {
                    firstNameLayout.setErrorEnabled(false);
                    lastNameLayout.setErrorEnabled(false);
                    zipLayout.setErrorEnabled(false);
                    emailLayout.setError("*Invalid Mail");
                } else if (ApiHelper.isNetworkAvailable(getActivity()))
                {
                    String firstName1 = firstName;

                    String lastName1 = lastName;

                    String email1 = email;

                    String state1 = state;

                    String district1 = district;

                    String zip1 = zip;

                    String phone1 = phone;

                    String memberId1 = memberId;

                    String memberType1 = memberType;

                    if (ApiHelper.isNetworkAvailable(getActivity()))
                    {
                        // The indeterminate dialog is shown before the request is queued, and both
                        // register listeners receive it along with this fragment.
                        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);

                        progressDialog.setContentView(R.layout.custom_loader);

                        // requireNonNull throws NullPointerException if the dialog has no window.
                        // The transparent background leaves only the custom loader layout visible.
                        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        //Loading GIF
                        ImageView gifImageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

                        // Glide loads the animated drawable into the loader's image view, tied to
                        // this fragment's lifecycle.
                        Glide.with(RegistrationFragment.this)
                                .load(R.drawable.asclate_mini)
                                .into(gifImageView);

                        String firstName2 = Uri.encode(firstName1);
                        String lastName2 = Uri.encode(lastName1);
                        String state2 = Uri.encode(state1);
                        String district2 = Uri.encode(district1);
                        String zip2 = Uri.encode(zip1);
                        String phone2 = Uri.encode(phone1);
                        String email2 = Uri.encode(email1);
                        String memberId2 = Uri.encode(memberId1);

                        String memberType2 = Uri.encode(memberType1);

                        // The base URL ends in "?" and every parameter starts with "&", so the
                        // query opens as "?&FirstName=" followed by the parameters in the order
                        // built below.
                        StringBuilder str = new StringBuilder("https://www.app-portal.example/api/registration.aspx?");

                        str.append("&FirstName=")
                                .append(firstName2)
                                .append("&LastName=")
                                .append(lastName2)
                                .append("&Mobileno=")
                                .append(phone2)
                                .append("&EmailId=")
                                .append(email2)
                                .append("&StateName=")
                                .append(state2)
                                .append("&CityName=")
                                .append(district2)
                                .append("&Zipcode=")
                                .append(zip2)
                                .append("&Member_id=")
                                .append(memberId2)
                                .append("&Member_Type=")
                                .append(memberType2);

                        String regUrl = str.toString();

                        // Inside onClick, this is the fragment itself, unlike in the anonymous
                        // listeners above, which need RegistrationFragment.this.
                        RegisterResponseListener registerResponseListener = new RegisterResponseListener(this,progressDialog);

                        RegisterErrorListener registerErrorListener = new RegisterErrorListener(this, progressDialog);

                        Request registerRequest = new JsonArrayRequest(0, regUrl, null,
                                registerResponseListener, registerErrorListener);

                        RequestQueue registerQueue = VolleySingleton.getRequestQueue(getContext());

                        // Same 60 s timeout and single retry as the list requests, so a slow
                        // server can keep the dialog up for about 180 s in total.
                        registerRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));

                        registerQueue.add(registerRequest);

                    } else
                    {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

}
