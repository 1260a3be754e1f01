/*
 * Shows a two-button dialog whose clicks go to a ClickListener, after which the dialog always
 * dismisses. The constructors store the texts and onCreate applies them. onCreate hides the cancel
 * button and its placeholder when the cancel text is blank, and gives the confirm button a default
 * label when its text is blank. A nonzero millisUntilFinished starts a countdown on the confirm
 * button.
 */
package com.smart.oem.sdk.plus.ui.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.oem.sdk.plus.ui.utils.CountDownTimerKit;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import com.kingnunu.cloudphone.R;

public class SdkDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView btnAck;
    private TextView btnCalcle;

    private String title;
    private String message;
    private String ack;
    private String cancle;

    private ClickListener listener;
    private CountDownTimerKit countDownTimerKit;
    /**
     * Zero means no countdown; only the seven-argument constructor sets this value.
     */
    private Long millisUntilFinished = 0L;
    private View placeholder;

    public SdkDialog(Context context, String title, String message, String ack, String cancle, ClickListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.ack = ack;
        this.cancle = cancle;
        this.listener = listener;

    }

    public SdkDialog(Context context, String title, String message, String ack, String cancle, ClickListener listener, long millisUntilFinished) {
        super(context);
        this.millisUntilFinished = millisUntilFinished;
        this.title = title;
        this.message = message;
        this.ack = ack;
        this.cancle = cancle;
        this.listener = listener;
        // 视图在onCreate之前尚未创建
        if (StringUtils.isBlank(cancle) && btnCalcle != null){
            btnCalcle.setVisibility(View.GONE);

        }
        if (StringUtils.isBlank(ack) && btnAck != null){
            btnAck.setText("确认");
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; with a null listener, a click just lets the dialog
        // close.
        if (v.getId() == R.id.ys_dialog_enter_btn) {
            if (null != listener) {
                listener.onConfirmClick();
            }
        } else if (v.getId() == R.id.ys_dialog_cancle_btn) {
            if (null != listener) {
                listener.onCancelClick();
            }
        }

        // Any click that reaches here, from either button, dismisses the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ys_dialog);

        tvTitle = findViewById(R.id.ys_dialog_title);
        tvMessage = findViewById(R.id.ys_dialog_msg);
        btnAck = findViewById(R.id.ys_dialog_enter_btn);
        btnCalcle = findViewById(R.id.ys_dialog_cancle_btn);
        this.tvTitle.setText(title);
        this.tvMessage.setText(message);
        this.btnAck.setText(ack);
        this.btnCalcle.setText(cancle);
        this.btnAck.setOnClickListener(this);
        this.btnCalcle.setOnClickListener(this);
        // Only whether the value is nonzero matters here: the timer is built with fixed arguments
        // and given the confirm button.
        if(millisUntilFinished != 0L ) {
            countDownTimerKit = new CountDownTimerKit(btnAck, 5000L,1000L,5000L);
            countDownTimerKit.start();
        }
        // Blank cancel text hides both the button and the placeholder, leaving a single button.
        if (StringUtils.isBlank(cancle)){
            btnCalcle.setVisibility(View.GONE);
            findViewById(R.id.placeholder).setVisibility(View.GONE);
        }
        // Replaces the blank text set on the confirm button above with a default label.
        if (StringUtils.isBlank(ack)){
            btnAck.setText("确认");
        }
    }

    /**
     * Implemented by callers; exactly one of these methods runs per button click, before the
     * dialog dismisses.
     */
    public interface ClickListener {
        public void onConfirmClick();
        public void onCancelClick();
    }
}
