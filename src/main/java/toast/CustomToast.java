/*
 * Builds toasts whose view is inflated from the ys_toast layout, with the message written into
 * that layout's TextView. The static showYSToast helpers create one at the bottom of the screen
 * with a vertical offset of 460, set the message and duration, and show it.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kingnunu.cloudphone.R;

/**
 * 自定义布局的Toast
 */
public class CustomToast extends Toast {
    public TextView tv;


    public CustomToast(Context context) {
        super(context);
        // 加载Toast布局
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.ys_toast, null);
        // Stored so setText below can update the inflated label after construction.
        tv = (TextView) toastRoot.findViewById(R.id.ys_toast_tv);
        // Toast布局
        setView(toastRoot);
    }

    /**
     * 构造
     *
     * @param context 上下文
     * @param gravity 对齐方式
     * @param xOffset x偏移
     * @param yOffset y偏移
     */
    public CustomToast(Context context, int gravity, int xOffset, int yOffset) {
        this(context);
        setGravity(gravity, xOffset, yOffset);
    }

    /**
     * 弹出Toast
     *
     * @param context 上下文
     * @param msg     提示文本
     */
    public static void showYSToast(Context context, String msg) {
        CustomToast toast = new CustomToast(context, Gravity.BOTTOM, 0, 460);
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * 弹出Toast
     *
     * @param context 上下文
     * @param msg     提示文本
     */
    public static void showYSToast(Context context, String msg,int duration) {
        // Unlike the two-argument overload, this builds the toast from the application context
        // rather than the caller's context.
        CustomToast toast = new CustomToast(context.getApplicationContext(), Gravity.BOTTOM, 0, 460);
        toast.setText(msg);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * Writes the message into the custom TextView held in tv.
     */
    public void setText(String msg) {
        tv.setText(msg);
    }


}
