/*
 * Custom dialog with a title, a message and three buttons. The button texts are given at
 * construction, and the click handlers are set through setters. onClick dispatches by button id to
 * the matching handler and then dismisses the dialog.
 */
package com.elririo.HalloweenPumpkin.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.elririo.HalloweenPumpkin.R;

@SuppressWarnings("UnnecessaryThis")
public class DialogThreeOptions extends Dialog implements View.OnClickListener {

    public Activity activity;


    public Button btnNegative;
    public Button btnPositive;
    public Button btnLater;
    private String title;
    private String message;
    private String btnLaterText;
    private String btnPositiveText;
    private String btnNegativeText;
    private View.OnClickListener laterClick;
    private View.OnClickListener negativeClick;
    private View.OnClickListener positiveClick;


    /**
     * Only stores the texts. They reach the views in onCreate, because the views exist only after
     * setContentView there.
     */
    public DialogThreeOptions(Context context, String title,
                              String message, String btnPositive, String btnNegative,
                              String btnLater) {
        super(context, R.style.DialogRate);

        this.title = title;
        this.message = message;
        this.btnLaterText = btnLater;
        this.btnPositiveText = btnPositive;
        this.btnNegativeText = btnNegative;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);


        btnPositive = (Button) this.findViewById(R.id.btn_positive);
        btnNegative = (Button) this.findViewById(R.id.btn_negative);
        btnLater = (Button) this.findViewById(R.id.btn_later);
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnLater.setOnClickListener(this);

        btnPositive.setText(btnPositiveText);
        btnNegative.setText(btnNegativeText);
        btnLater.setText(btnLaterText);

        TextView titleTV = (TextView) this.findViewById(R.id.headerText);
        TextView messageTV = (TextView) this.findViewById(R.id.message);
        titleTV.setText(title);
        messageTV.setText(message);

    }

    /**
     * Each handler must be set before its button can be clicked, since onClick calls it without a
     * null check.
     */
    public void setPositiveClickListener(View.OnClickListener onClickListener) {
        positiveClick = onClickListener;
    }

    public void setNegativeClickListener(View.OnClickListener onClickListener) {
        negativeClick = onClickListener;
    }

    public void setLaterClickListener(View.OnClickListener onClickListener) {
        laterClick = onClickListener;
    }

    @Override
    public void onClick(View v) {

        // Each handler runs before dismiss, while the dialog is still showing.
        switch (v.getId()) {
            case R.id.btn_negative:
                negativeClick.onClick(v);
                dismiss();
                break;
            case R.id.btn_later:
                laterClick.onClick(v);

                dismiss();
                break;
            case R.id.btn_positive:
                positiveClick.onClick(v);


                dismiss();
                break;
            default:
                break;
        }
        // Runs for every click, including ids that match no case, so any click closes the dialog.
        dismiss();
    }
}
