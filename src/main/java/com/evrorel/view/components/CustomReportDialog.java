/*
 * A dialog that lets the user pick a report reason from a spinner and type optional details, with
 * a title chosen by the kind of thing being reported. The caller builds it with a target kind and
 * a reason list, then registers a CustomRatingDialogInterface through the setter. The layout is
 * inflated and its views bound only in onCreate. Taps on ok and cancel are forwarded to that
 * callback, which can then read getReason and getDetails. Cancel also dismisses the dialog, while
 * ok does not dismiss it here.
 */
package com.evrorel.view.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.ReportReasonResponse;

import java.util.List;

public class CustomReportDialog extends AppCompatDialog implements View.OnClickListener {

    public Dialog d;
    public boolean haveEdittext;

    @BindView(R.id.dialog_cancel) TextView cancelTextView;
    @BindView(R.id.dialog_ok) TextView okButton;
    @BindView(R.id.report_reasons_spinner) Spinner reasonsSpinner;
    @BindView(R.id.report_details_text) EditText detailsText;
    @BindView(R.id.report_title_text) TextView dialogTitle;

    /**
     * Handed as-is to the spinner adapter in onCreate, which shows each item through its toString.
     */
    List<ReportReasonResponse> reasons;

    String against;
    CustomRatingDialogInterface customSettingsDialogInterface;
    /**
     * Only stores values, because the views do not exist until onCreate runs, so getDetails and
     * getReason must not be called before the dialog is created.
     */
    public CustomReportDialog(Context context, String against, int maxReports, List<ReportReasonResponse> reasonActive) {
        super(context);
        this.against = against;
        reasons = reasonActive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_report);
        // Has to follow setContentView, because the binding looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);
        cancelTextView.setOnClickListener(this);
        okButton.setOnClickListener(this);

        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_city, R.id.citySpinnerText, reasons);
        reasonsSpinner.setAdapter(adapter);

        // Any value other than these five leaves the title from the layout, and a null value
        // throws NullPointerException because Java cannot switch on a null String.
        switch (against){
            case "USER":
                dialogTitle.setText(this.getContext().getString(R.string.report_user));
                break;
            case "AD":
                dialogTitle.setText(this.getContext().getString(R.string.report_ad));
                break;
            case "COMMENT":
                dialogTitle.setText(this.getContext().getString(R.string.report_comment));
                break;
            case "REPLY":
                dialogTitle.setText(this.getContext().getString(R.string.report_reply));
                break;
            case "SHOP":
                dialogTitle.setText(this.getContext().getString(R.string.report_shop));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_ok:
                applyOkAction();
                break;
            case R.id.dialog_cancel:
                applyCancelAction();
                dismiss();
                break;
            default:
                break;
        }
    }


    public void  setCustomSettingsDialogInterface(CustomRatingDialogInterface customSettingsDialogInterface) {
        this.customSettingsDialogInterface = customSettingsDialogInterface;
    }

    public interface CustomRatingDialogInterface {
        void applyOkAction();
        void applyCancelAction();
    }
    /**
     * Throws NullPointerException if setCustomSettingsDialogInterface was not called before the
     * user taps.
     */
    public void applyOkAction(){
        customSettingsDialogInterface.applyOkAction();
    }
    public void applyCancelAction(){
        customSettingsDialogInterface.applyCancelAction();
    }

    /**
     * Returns the text as typed, which is an empty string when the field is left blank.
     */
    public String getDetails(){
        if((detailsText.getText() != null)){
            return detailsText.getText().toString();
        }
        return null;
    }

    /**
     * Takes the selected reason's id as an int and widens it to float, so id 7 gives 7.0f. An
     * empty reason list leaves no selected item, and the cast then yields null and throws.
     */
    public float getReason(){
        return ((ReportReasonResponse)reasonsSpinner.getSelectedItem()).getId().intValue();
    }

}
