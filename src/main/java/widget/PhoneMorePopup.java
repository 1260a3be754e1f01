package widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.databinding.IndexPopwindowBinding;

/**
 * The "more" menu of the cloud tab, shown under its anchor: group operation, add a cloud phone,
 * renew. A tap on an option closes the menu and reports it.
 */
public class PhoneMorePopup {

    public interface OnMoreItemClickListener {
        /** 群组操作 */
        void onOperation();

        /** 添加云手机 */
        void onAddPhone();

        /** 续费 */
        void onAddTime();
    }

    public final View anchor;
    public final PopupWindow popupWindow;

    public PhoneMorePopup(Context context, View anchor, OnMoreItemClickListener listener) {
        this.anchor = anchor;
        IndexPopwindowBinding binding = IndexPopwindowBinding.inflate(LayoutInflater.from(context));
        // The last argument makes the popup focusable, so it takes focus while shown.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background; together with setOutsideTouchable, it lets a tap outside close
        // the menu.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        binding.indexContralDeviceTv.setOnClickListener(v -> {
            // The menu closes before the listener runs, so it is gone even if the listener opens
            // another screen.
            popupWindow.dismiss();
            listener.onOperation();
        });
        binding.indexAddPhoneTv.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onAddPhone();
        });
        binding.indexAddTimeTv.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onAddTime();
        });
    }

    public void showPop() {
        // Does nothing while the menu is already showing, so a second tap cannot stack it.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
