/*
 * Dialog with a star rating bar, a review input and OK and cancel buttons. Clicks are forwarded to
 * a CustomRatingDialogInterface, which must be set before either button is clicked. Views are
 * bound in onCreate, so getRating and getReview are for use after the dialog has been shown.
 */
package com.evrorel.view.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class CustomRatingDialog extends AppCompatDialog implements View.OnClickListener {

    CustomRatingDialogInterface customSettingsDialogInterface;
    public Dialog d;
    public boolean haveEdittext;
    @BindView(R.id.dialog_rating_bar)
    SimpleRatingBar ratingBar;
    @BindView(R.id.dialog_ok)
    TextView okButton;
    @BindView(R.id.addittional_edittext)
    EditText reviewText;
    @BindView(R.id.dialog_cancel)
    TextView cancelTextView;
    public CustomRatingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rating);
        ButterKnife.bind(this);
        cancelTextView.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // OK leaves the dialog open unless the callback closes it; cancel always dismisses after
        // its callback.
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

    public void setCustomSettingsDialogInterface(CustomRatingDialogInterface customSettingsDialogInterface) {
        this.customSettingsDialogInterface = customSettingsDialogInterface;
    }

    public void applyOkAction(){
        customSettingsDialogInterface.applyOkAction();
    }

    public void applyCancelAction(){
        customSettingsDialogInterface.applyCancelAction();
    }

    public String getReview(){
        // Returns null only when the input has no Editable; an empty field gives an empty string.
        if(reviewText.getText()!= null)
            return reviewText.getText().toString();
        else
            return null;

    }
    public float getRating(){
        return ratingBar.getRating();
    }

    public interface CustomRatingDialogInterface{
        void applyOkAction();
        void applyCancelAction();
    }
}
