/*
 * Shows a full-screen dialog with a transparent background, a title, a message, a confirm button
 * and an optional cancel button. Each button runs its Runnable, if one is set, and then dismisses
 * the dialog. The texts come from the constructor and are applied in onCreate. There, a blank
 * cancel label hides the cancel button along with its divider and placeholder, and a blank confirm
 * label falls back to a default.
 */
package com.smart.oem.sdk.plus.ui.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import com.kingnunu.cloudphone.R;

public class SdkBottomDialog extends Dialog {


    private TextView tvTitle;
    private TextView tvMessage;
    private TextView confirmBtn ;
    private TextView calcleBtn ;

    private String title;
    private String message;
    private String confirmStr;
    private String cancle;

    /**
     * Public so that callers of the five-argument constructor can attach actions afterwards;
     * either may stay null, and then its button only dismisses.
     */
    public Runnable rConfirm;
    public Runnable rCancel;

    public SdkBottomDialog(Context context, String title, String message, String confirmStr, String cancle) {
        super(context);
        this.title = title;
        this.message = message;
        this.confirmStr = confirmStr;
        this.cancle = cancle;
    }

    public SdkBottomDialog(Context context, String title, String message, String confirmStr, String cancle, Runnable rConfirm, Runnable rCancel) {
        super(context);
        this.title = title;
        this.message = message;
        this.confirmStr = confirmStr;
        this.cancle = cancle;
        this.rConfirm = rConfirm;
        this.rCancel = rCancel;
    }

    /**
     * The action runs before dismiss, so it sees the dialog still showing.
     */
    private void onConfirm(View v) {
        if (rConfirm != null) {
            rConfirm.run();
        }
        dismiss();
    }

    private void onCancel(View v) {
        if (rCancel != null) {
            rCancel.run();
        }
        dismiss();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog);


        Window window = getWindow();
        if (null != window) {
            // -1 is MATCH_PARENT for both width and height, so the layout, not the window frame,
            // decides what covers the screen.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // 隐藏虚拟按键，并且全屏
            window.getDecorView().setSystemUiVisibility(
                    // 对于 View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 标记，
                    // 如果过于频繁的 View 重新布局会导致界面闪烁，
                    // 所以这里需要另一个标记View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY，
                    // 使用了这个标记位之后即便界面不停重绘也不会出现闪烁
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }

        tvTitle = findViewById(R.id.dialog_alert_two_title);
        tvMessage = findViewById(R.id.dialog_alert_two_message);
        confirmBtn = findViewById(R.id.dialog_alert_two_confirm);
        calcleBtn = findViewById(R.id.dialog_alert_two_cancel);
        View lineView = findViewById(R.id.line_view);

        tvTitle.setText(title);
        tvMessage.setText(message);
        confirmBtn.setOnClickListener(this::onConfirm);
        calcleBtn.setOnClickListener(this::onCancel);

        // A blank cancel label means a single-button dialog: the cancel button, the divider line
        // and the placeholder view are all hidden.
        if (StringUtils.isBlank(cancle)){
            lineView.setVisibility(View.GONE);
            calcleBtn.setVisibility(View.GONE);
            findViewById(R.id.placeholder).setVisibility(View.GONE);

        } else {
            calcleBtn.setVisibility(View.VISIBLE);
            calcleBtn.setText(cancle);
        }

        // Confirm always has a label, because blank text is replaced by a default word.
        confirmBtn.setText(StringUtils.isBlank(confirmStr) ? "确认" : confirmStr);
    }
}
