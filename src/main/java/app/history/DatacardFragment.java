/*
 * Adds the datacard-specific parts to the shared bill form: an operator spinner, and two type
 * buttons whose choice is held in type. Tapping a type button reruns design(), which dims the
 * other button and re-themes the submit button for that type. Any other tap goes to the base
 * payment flow, but only once an operator other than the first entry is chosen.
 */
package app.history;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;

import app.api.ApiHelper;

/**
 * Datacard recharge: Prepaid or Postpaid (the chosen one shows in full, and the button takes that
 * one's submit design), the operator, the data card number and the amount, paid at once
 * (BroadbandFragment).
 */
public class DatacardFragment extends BroadbandFragment {

    public interface ItemSelectionListener {
    }

    public ItemSelectionListener host;
    public Button prepaidButton, postpaidButton;

    public DatacardFragment() {
        service = "Datacard";
        numberName = "Datacard Number";
        type = "Prepaid";
        payAtOnce = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // prepaidButton and postpaidButton are looked up in design(), so design() must have run by
        // the time the listeners below are set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.layout_connection).setVisibility(View.VISIBLE);
        // Position 0 of this list counts as no operator in onClick.
        operatorSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.datacard_operators)));
        operatorSpinner.setVisibility(View.VISIBLE);
        prepaidButton.setOnClickListener(this);
        postpaidButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void design() {
        // Looked up again on every call, since onClick reruns design() after each type change.
        prepaidButton = mainLayout.findViewById(R.id.btn_prepaid);
        postpaidButton = mainLayout.findViewById(R.id.btn_postpaid);
        boolean prepaid = type.equalsIgnoreCase("Prepaid");
        // Full opacity marks the chosen type: after tapping Postpaid, prepaid is at 0.5 and
        // postpaid at 1.
        prepaidButton.setAlpha(prepaid ? 1f : 0.5f);
        postpaidButton.setAlpha(prepaid ? 0.5f : 1f);
        theme(ApiHelper.dataCardStatus, ApiHelper.dataCardMainBg1, ApiHelper.dataCardMainBg2, ApiHelper.dataCardHeaderBottomText,
                ApiHelper.dataCardHeaderBottomTextColor,
                prepaid ? ApiHelper.dataCardSubmitPrepaidText : ApiHelper.dataCardSubmitPostpaidText,
                prepaid ? ApiHelper.dataCardSubmitPrepaidTextColor : ApiHelper.dataCardSubmitPostpaidTextColor,
                prepaid ? ApiHelper.dataCardSubmitPrepaidBgColor : ApiHelper.dataCardSubmitPostpaidBgColor);
        // The server's texts and colours for the two type buttons apply only when dataCardStatus
        // is True.
        if (ApiHelper.dataCardStatus.equalsIgnoreCase("True")) {
            style(prepaidButton, ApiHelper.dataCardPrepaidButtonText, ApiHelper.dataCardPrepaidButtonTextColor,
                    ApiHelper.dataCardPrepaidButtonBgColor);
            style(postpaidButton, ApiHelper.dataCardPostpaidButtonText, ApiHelper.dataCardPostpaidButtonTextColor,
                    ApiHelper.dataCardPostpaidButtonBgColor);
        }
    }

    private static void style(Button button, String text, String textColor, String bgColor) {
        // An empty value keeps the layout's own text or colour; Color.parseColor throws
        // IllegalArgumentException for a value it cannot parse.
        if (!text.equalsIgnoreCase(""))
            button.setText(text);
        if (!textColor.equalsIgnoreCase(""))
            button.setTextColor(Color.parseColor(textColor));
        if (!bgColor.equalsIgnoreCase(""))
            button.setBackgroundColor(Color.parseColor(bgColor));
    }

    @Override
    public void onClick(View v) {
        // This fragment also receives the base form's clicks, which reach super.onClick only when
        // an operator has been chosen.
        if (v == prepaidButton || v == postpaidButton) {
            type = v == prepaidButton ? "Prepaid" : "Postpaid";
            design();
        } else if (operatorSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
        } else {
            super.onClick(v);
        }
    }
}
