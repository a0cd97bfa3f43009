/*
 * Confirmation dialog with a title, a message, up to two buttons, an optional text input, an
 * optional extra clickable line and a container for caller views. The constructors only store the
 * texts; onCreate inflates the layout, binds the views and applies the texts. Because of that,
 * setDetail, addAdditional and getEditTextValue work only after the dialog has been shown. Button
 * clicks are forwarded to the CustomAlertDialogInterface, which must be set before a shown button
 * is clicked, since it is called without a null check.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;

public class CustomAlertDialog extends AppCompatDialog implements View.OnClickListener {
    String title;
    String message;
    String positive;
    String negative;
    CustomAlertDialogInterface customAlertDialogInterface;
    public Dialog d;
    public boolean haveEdittext;
    @BindView(R.id.dialog_title)
    TextView titletTextView;
    @BindView(R.id.dialog_message)
    TextView messageTextView;
    @BindView(R.id.dialog_negative)
    TextView noTextView;
    @BindView(R.id.dialog_poistive)
    TextView yesTextView;
    @BindView(R.id.dialog_details)
    LinearLayout detailsLayout;
    @BindView(R.id.confirmed)
    TextView additionalTextView;
    
    @BindView(R.id.addittional_edittext)
    EditText additionalEditText;
    
    
    public CustomAlertDialog(Context context, String title, String message, String yes, String no) {
        super(context);
        this.message = message;
        this.title = title;
        this.positive= yes;
        this.negative= no;
    }
    
    public CustomAlertDialog(Context context, String title, String message, String yes, String no, boolean haveEdittext) {
        super(context);
        this.message = message;
        this.title = title;
        this.positive= yes;
        this.negative= no;
        this.haveEdittext= haveEdittext;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_custom);
        ButterKnife.bind(this);
        
        titletTextView.setText(title);
        messageTextView.setText(message);
        // A null label hides the button, but INVISIBLE keeps its space, so the other button stays
        // in place.
        if(negative!=null) {
            noTextView.setText(negative);
            noTextView.setOnClickListener(this);
        }
        else {
            noTextView.setVisibility(View.INVISIBLE);
        }
        
        if(positive!= null) {
            yesTextView.setText(positive);
            yesTextView.setOnClickListener(this);
        }else {
            yesTextView.setVisibility(View.INVISIBLE);
        }
        // The extra line starts hidden; addAdditional shows it.
        additionalTextView.setVisibility(View.INVISIBLE);
        // With an input, the message is removed from the layout (GONE) and the input takes its
        // place; without one, the input takes no space.
        if (haveEdittext) {
            additionalEditText.setVisibility(View.VISIBLE);
            messageTextView.setVisibility(View.GONE);
        } else {
            additionalEditText.setVisibility(View.GONE);
        }
    }
    
    public void setDetail(View view){
        detailsLayout.addView(view);
    }
    /**
     * Shows the extra line with the given text and click handler. Call this after show, since
     * onCreate binds the view and hides it.
     */
    public void addAdditional(String string ,View.OnClickListener onClickListener){
        additionalTextView.setVisibility(View.VISIBLE);
        additionalTextView.setText(string);
        additionalTextView.setOnClickListener(onClickListener);
        
        
    }
    @Override
    public void onClick(View v) {
        // Positive does not dismiss, so the dialog stays open unless the callback closes it;
        // negative dismisses right after its callback.
        switch (v.getId()) {
            case R.id.dialog_poistive:
                applyOkAction();
                break;
            case R.id.dialog_negative:
                applyCancelAction();
                dismiss();
                break;
            default:
                break;
        }
    }
    
    public void setCustomAlertDialogInterface(CustomAlertDialogInterface customAlertDialogInterface) {
        this.customAlertDialogInterface = customAlertDialogInterface;
    }
    
    public void applyOkAction(){
        customAlertDialogInterface.applyOkAction();
    }
    
    public void applyCancelAction(){
        customAlertDialogInterface.applyCancelAction();
    }
    
    public String getEditTextValue(){
        return additionalEditText.getText().toString();
    }
    
    public interface CustomAlertDialogInterface{
        void applyOkAction();
        void applyCancelAction();
    }
}
