/*
 * Shows a full-screen, transparent, borderless dialog that steps through a short run of guide
 * images, starting with the image given to the constructor. onCreateView sets up the window,
 * inflates the layout and seeds the next button's tag with 1. onClick then reads that tag as the
 * step counter, swaps the image for each step and dismisses on the third click. Clicking the image
 * or the button advances the guide the same way.
 */
package com.smart.oem.sdk.plus.ui.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.kingnunu.cloudphone.R;

public class GuideFragment extends DialogFragment implements View.OnClickListener {
    private String title;

    private int imageResource;
    private ImageView imageView;
    private TextView tv_next;


    /**
     * The no-argument form starts the guide at the float-ball image with an empty title, which
     * lets the framework recreate the fragment without arguments.
     */
    public GuideFragment() {
        this("", R.drawable.guide_floatball);
    }

    public GuideFragment(String title, int imageResource) {
        this.title = title;
        this.imageResource = imageResource;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_guid || v.getId() == R.id.tv_next) {
            // The step lives in the button's tag, which onCreateView sets to 1, so this needs the
            // view to exist. Trace: tag 1 shows the app image and becomes 2. Tag 2 shows the close
            // image, relabels the button and becomes 3. Tag 3 falls to default and dismisses.
            int tag = (int) tv_next.getTag();
            switch (tag) {
                case 1:
                    imageView.setImageResource(R.drawable.guide_app);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.guide_close);
                    tv_next.setText("完　成");
                    break;
                default:
                    dismiss();
                    break;
            }
            tag++;
            tv_next.setTag(tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置系统全屏
        Dialog dialog = getDialog();
        if (null != dialog) {
            // The no-title feature has to be requested before the dialog receives its content, so
            // it comes ahead of inflating and returning the view.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = dialog.getWindow();
            if (null != window) {
                // A transparent background plus MATCH_PARENT width and height let the layout
                // itself cover the whole screen instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.CENTER;
                windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);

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
        }
        View view = inflater.inflate(R.layout.guide_first_floatball, container, false);
        imageView = view.findViewById(R.id.iv_guid);
        imageView.setImageResource(imageResource);
        tv_next = view.findViewById(R.id.tv_next);
        imageView.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Resets the step counter to 1 each time the view is created, so a recreated view restarts
        // the guide from the first click.
        tv_next.setTag(1);
        return view;
    }
}
