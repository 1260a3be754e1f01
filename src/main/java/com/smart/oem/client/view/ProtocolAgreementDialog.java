/*
 * Cancelable dialog that lists agreement titles as tappable links above an agree button.
 * setUpAgreement builds the link text from Constant.STATEMENT_NAME_LIST, and each link opens
 * AgreementActivity with that entry's agreementId. showDialog stores the agree callback on the new
 * instance; tapping agree dismisses the dialog and then runs the callback.
 */
package com.smart.oem.client.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;
import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.StatementNameRes;
import com.smart.oem.client.login.AgreementActivity;

import app.databinding.ProtocolAgreementDialogBinding;

/**
 * 协议
 */
public class ProtocolAgreementDialog extends BaseDialogFragment {

    private ProtocolAgreementDialogBinding binding;
    private Runnable agreeRunnable;

    /**
     * Builds a span that opens AgreementActivity for one agreement id. updateDrawState keeps the
     * default link styling from super and only overrides the text color.
     */
    private ClickableSpan getUserClickSpan(String agreementId) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("agreementId", agreementId);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF03EB73"));
            }
        };
    }


    private void setUpAgreement() {
        // With two or more entries, only the first two are shown.
        if (Constant.STATEMENT_NAME_LIST != null && Constant.STATEMENT_NAME_LIST.length > 1) {
            String name0 = Constant.STATEMENT_NAME_LIST[0].getTitle();
            String name1 = Constant.STATEMENT_NAME_LIST[1].getTitle();
            String agreement = String.format("《%s》      《%s》", name0, name1);
            SpannableString spannableString = new SpannableString(agreement);
            // Span offsets follow the format string. The first link covers the opening bracket,
            // name0 and the closing bracket, which is 2 + name0.length characters. The second link
            // starts after six spaces at 8 + name0.length and covers name1 plus its two brackets.
            // For names "AB" and "CDE" the spans are [0, 4) and [10, 15) in a 15 character string.
            // Changing the spacing or the brackets means these offsets must move too.
            spannableString.setSpan(getUserClickSpan(Constant.STATEMENT_NAME_LIST[0].getAgreementId()),
                    0,
                    2 + name0.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(getUserClickSpan(Constant.STATEMENT_NAME_LIST[1].getAgreementId()),
                    8 + name0.length(),
                    10 + name0.length() + name1.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvProtocols.setText(spannableString);

        } else if (Constant.STATEMENT_NAME_LIST != null && Constant.STATEMENT_NAME_LIST.length > 0) {
            String name0 = Constant.STATEMENT_NAME_LIST[0].getTitle();
            // A single entry is shown without brackets, and its link covers the whole title.
            String agreement = String.format("%s", name0);
            SpannableString spannableString = new SpannableString(agreement);
            spannableString.setSpan(getUserClickSpan(Constant.STATEMENT_NAME_LIST[0].getAgreementId()),
                    0,
                    name0.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvProtocols.setText(spannableString);
        } else {
            // With no entries, the text view keeps its layout text and gets no movement method.
            return;
        }
        // LinkMovementMethod is what routes taps on the text view to the ClickableSpan handlers.
        binding.tvProtocols.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void showDialog(FragmentActivity activity, Runnable agreeRunnable) {
        ProtocolAgreementDialog dialog = new ProtocolAgreementDialog();
        dialog.agreeRunnable = agreeRunnable;
        dialog.show(activity.getSupportFragmentManager(), "ProtocolAgreementDialog");
    }

    @Override
    public Dialog dialog() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_protocol_agreement, null, false);
        Dialog dialog = getBaseDialog();
        dialog.setContentView(binding.getRoot());
        setCancelable(true);

        binding.tvAgree.setBackgroundResource(R.drawable.shape_bg_theme_r16);
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed with state loss allowed before the callback runs. The
                // null check covers an instance that was not created through showDialog.
                dismissAllowingStateLoss();
                if(agreeRunnable != null){
                    agreeRunnable.run();
                }
            }
        });
        setUpAgreement();
        return dialog;
    }
}
