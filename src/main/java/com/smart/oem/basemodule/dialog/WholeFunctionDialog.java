/*
 * Builds a configurable dialog whose text, icon, colours, buttons, checkbox and notice line are
 * collected by the nested Builder and applied when dialog() builds the view. The Builder creates
 * the fragment in its constructor and writes straight into its private fields. show() adds the
 * fragment to the activity with an empty tag, while build() only returns it. dialog() inflates the
 * data-binding layout and applies each option, treating 0, null or empty as not set. Both buttons
 * dismiss first and then run their Runnable.
 */
package com.smart.oem.basemodule.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.smart.oem.basemodule.R;

import databinding.WholeFunctionBinding;

public class WholeFunctionDialog extends BaseDialogFragment {

    private String title;
    private CharSequence msg;
    private String leftText;
    private String rightText;
    private Runnable leftRunnable;
    private Runnable rightRunnable;
    /**
     * Only Gravity.CENTER triggers the half-height offset in dialog(); any other value leaves the
     * icon's layout margin untouched.
     */
    private int iconGravity = Gravity.CENTER;
    /**
     * Drawable resource id. 0 means no icon, which hides the image and gives the title a 20dp top
     * margin instead of 43dp.
     */
    private int iconId;
    private WholeFunctionBinding binding;
    private int colorResId;
    private int color;
    private int bgRes;

    private boolean singleButton;
    private boolean noButton;
    private int titleTextColor;
    private boolean hasCheck;
    private String checkTip;
    private String noticeText;
    private int noticeGravity = Gravity.LEFT;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * With this and cancelOutside both left false, neither the back key nor taps on flParent close
     * the dialog.
     */
    private boolean cancelable = false;
    private int msgColor;
    private boolean cancelOutside = false;
    private int highlightColor;
    private String highlightText;

    @Override
    public Dialog dialog() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_whole_function, null, false);
        Dialog baseDialog = getBaseDialog();
        baseDialog.setContentView(binding.getRoot());
        setCancelable(cancelable);
        // Rounds flContent's outline with a 12dp radius converted to pixels for the display (36px
        // at density 3.0). setClipToOutline below cuts the content to that shape.
        binding.flContent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, view.getResources().getDisplayMetrics());
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // A tap here closes the dialog only when setCancelOutside(true) was used; otherwise the
        // listener does nothing.
        binding.flParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (cancelOutside){
                   dismissAllowingStateLoss();
               }
            }
        });
        binding.flContent.setClipToOutline(true);
        binding.tvTitle.setText(title);
        binding.tvMsg.setText(msg);
        binding.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        binding.wtvLeft.setText(leftText);
        binding.wtvRight.setText(rightText);
        // With an icon the title moves down 43dp. dp values are converted and then truncated to
        // whole pixels: 43dp at density 2.75 gives 118.25, stored as 118.
        if (iconId != 0) {
            binding.imgDialogIcon.setVisibility(View.VISIBLE);
            binding.imgDialogIcon.setImageResource(iconId);
            ((android.widget.LinearLayout.LayoutParams) binding.tvTitle.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, getResources().getDisplayMetrics());
            if (iconGravity == Gravity.CENTER) {//根据图片高度调整齐居中
                // Decodes the resource only to read its pixel height, then recycles the bitmap at
                // once; an icon 120px high gets a top margin of -60. If decoding returns null, as
                // it does for non-bitmap drawables, the height comes from the drawable already set
                // on the view.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconId);
                int iconHeight = bitmap != null ? bitmap.getHeight() : binding.imgDialogIcon.getDrawable().getIntrinsicHeight();
                ((FrameLayout.LayoutParams) binding.imgDialogIcon.getLayoutParams()).topMargin = (-(iconHeight / 2));
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        } else {
            binding.imgDialogIcon.setVisibility(View.GONE);
            ((android.widget.LinearLayout.LayoutParams) binding.tvTitle.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        }
        // colorResId is applied first and color second, so when both are set the plain colour
        // replaces the resource background. bgRes goes to the separate imgDialogBg view.
        if (colorResId != 0) {
            binding.flContent.setBackgroundResource(colorResId);
        }

        if (color != 0) {
            binding.flContent.setBackgroundColor(color);
        }
        if (bgRes != 0) {
            binding.imgDialogBg.setBackgroundResource(bgRes);
        }

        // singleButton hides only the left button; noButton hides the whole row, right button
        // included.
        binding.wtvLeft.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        binding.wtvRight.setText(rightText);
        binding.llButton.setVisibility(noButton ? View.GONE : View.VISIBLE);
        // Dismissal comes before the Runnable, so an action that opens another dialog runs after
        // this one is already being removed.
        binding.wtvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (leftRunnable != null) {
                    leftRunnable.run();
                }
            }
        });
        binding.wtvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (rightRunnable != null) {
                    rightRunnable.run();
                }
            }
        });
        // The checkbox row appears only with setHasCheck(true). Its listener is attached only when
        // one was given, and the tip text is set even while the row is hidden.
        binding.llCheck.setVisibility(hasCheck ? View.VISIBLE : View.GONE);
        if (checkedChangeListener != null) {
            binding.cbCheck.setOnCheckedChangeListener(checkedChangeListener);
        }
        binding.tvCheckTip.setText(checkTip);
        // An empty or null notice hides its view; the gravity is applied either way and defaults
        // to left.
        if (!TextUtils.isEmpty(noticeText)) {
            binding.tvNotice.setVisibility(View.VISIBLE);
            binding.tvNotice.setText(noticeText);
        } else {
            binding.tvNotice.setVisibility(View.GONE);
        }
        binding.tvNotice.setGravity(noticeGravity);
        // Zero keeps the layout's text colour, so a fully transparent colour value cannot be
        // requested through these setters.
        if (msgColor != 0) {
            binding.tvMsg.setTextColor(msgColor);
        }
        if (titleTextColor != 0) {
            binding.tvTitle.setTextColor(titleTextColor);
        }

        // Styles the first occurrence of highlightText in msg: with msg "Allow camera access" and
        // "camera", start is 6 and end is 12. If the text is absent, indexOf gives -1 and setSpan
        // throws. The exception is caught, and the message set earlier stays unstyled.
        if (highlightColor != 0 && !TextUtils.isEmpty(highlightText)&&!TextUtils.isEmpty(msg)) {
            try {
                SpannableString spannableString = new SpannableString(msg);
                // 创建一个 TextAppearanceSpan 对象并设置文本样式
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(), R.style.permission_highlight_style);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                // 获取子字符串在原字符串中的索引
                int startIndex = msg.toString().indexOf(highlightText);
                int endIndex = startIndex + highlightText.length();
                // 应用 TextAppearanceSpan 到子字符串部分
                spannableString.setSpan(textAppearanceSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // 将 SpannableString 设置为 TextView 的文本内容
                binding.tvMsg.setText(spannableString);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
        return baseDialog;
    }

    /**
     * Holds one dialog instance created in the constructor, and every setter writes into it and
     * returns this for chaining. dialog() reads the fields only when it builds the view, so a
     * setter has an effect only if it runs before that point.
     */
    public static class Builder {
        public final FragmentActivity activity;
        public final WholeFunctionDialog dialog;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
            dialog = new WholeFunctionDialog();
        }

        /**
         * Returns the configured fragment without showing it, for callers that show it themselves.
         */
        public WholeFunctionDialog build() {
            return dialog;
        }

        public FragmentActivity getContext() {
            return activity;
        }

        public Builder setBgColor(int color) {
            dialog.color = color;
            return this;
        }

        public Builder setBgColorResource(int colorRes) {
            dialog.colorResId = colorRes;
            return this;
        }

        public Builder setBgResource(int bgRes) {
            dialog.bgRes = bgRes;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            dialog.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public Builder setCheckRunnable(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            dialog.checkedChangeListener = checkedChangeListener;
            return this;
        }

        /**
         * The resource-id overloads resolve the string right away through the builder's activity,
         * not when the dialog is built.
         */
        public Builder setCheckTip(int resId) {
            dialog.checkTip = activity.getString(resId);
            return this;
        }

        public Builder setCheckTip(String checkTip) {
            dialog.checkTip = checkTip;
            return this;
        }

        public Builder setHasCheck(boolean hasCheck) {
            dialog.hasCheck = hasCheck;
            return this;
        }

        /**
         * dialog() checks only that this is non-zero; the highlighted look comes from
         * R.style.permission_highlight_style plus bold.
         */
        public Builder setHighlightColor(int color) {
            dialog.highlightColor = color;
            return this;
        }

        /**
         * Takes effect only with a non-zero highlight colour and a non-empty message, and only its
         * first occurrence is styled.
         */
        public Builder setHighlightText(String highlightText) {
            dialog.highlightText = highlightText;
            return this;
        }


        public Builder setIcon(int iconRes) {
            dialog.iconId = iconRes;
            return this;
        }

        public Builder setIconGravity(int gravity) {
            dialog.iconGravity = gravity;
            return this;
        }

        public Builder setLeftRunnable(Runnable leftRunnable) {
            dialog.leftRunnable = leftRunnable;
            return this;
        }

        public Builder setLeftText(int resId) {
            dialog.leftText = activity.getString(resId);
            return this;
        }

        public Builder setLeftText(String leftText) {
            dialog.leftText = leftText;
            return this;
        }


        public Builder setMsg(int resId) {
            dialog.msg = activity.getString(resId);
            return this;
        }

        /**
         * Keeps spans such as links, which tvMsg makes tappable through LinkMovementMethod; the
         * String overload stores plain text.
         */
        public Builder setMsg(CharSequence msg) {
            dialog.msg = msg;
            return this;
        }

        public Builder setMsg(String msg) {
            dialog.msg = msg;
            return this;
        }

        public Builder setMsgTextColor(int color) {
            dialog.msgColor = color;
            return this;
        }

        public Builder setNoButton(boolean noButton) {
            dialog.noButton = noButton;
            return this;
        }

        public Builder setNoticeGravity(int gravity) {
            dialog.noticeGravity = gravity;
            return this;
        }

        public Builder setNoticeText(int resId) {
            dialog.noticeText = activity.getString(resId);
            return this;
        }

        public Builder setNoticeText(String noticeText) {
            dialog.noticeText = noticeText;
            return this;
        }

        public Builder setRightRunnable(Runnable rightRunnable) {
            dialog.rightRunnable = rightRunnable;
            return this;
        }

        public Builder setRightText(int resId) {
            dialog.rightText = activity.getString(resId);
            return this;
        }

        public Builder setRightText(String rightText) {
            dialog.rightText = rightText;
            return this;
        }

        /**
         * Pair with setSingleButtonText and setSingleRunnable, which fill the right button's text
         * and action, the one that stays visible.
         */
        public Builder setSingleButton(boolean singleButton) {
            dialog.singleButton = singleButton;
            return this;
        }

        public Builder setSingleButtonText(int resId) {
            dialog.rightText = activity.getString(resId);
            return this;
        }

        public Builder setSingleButtonText(String text) {
            dialog.rightText = text;
            return this;
        }

        public Builder setSingleRunnable(Runnable singleRunnable) {
            dialog.rightRunnable = singleRunnable;
            return this;
        }

        public Builder setTitle(int resId) {
            dialog.title = activity.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            dialog.titleTextColor = color;
            return this;
        }

        /**
         * Adds the single fragment held by this Builder to the activity's support fragment manager
         * under an empty tag.
         */
        public void show() {
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

}
