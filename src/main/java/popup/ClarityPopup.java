package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.sdk.plus.ui.utils.VideoLevelConfig;
import com.smart.oem.sdk.plus.ui.view.CustomizedFlowView;

/**
 * Drop-down list of the clarity levels under the professional-mode clarity label. The flow view's
 * current level is highlighted; choosing a level calls the listener and closes the list.
 */
public class ClarityPopup extends PopupWindow {

    public interface OnClaritySelectedListener {
        void onClaritySelected(int level);
    }

    public ClarityPopup(Context context, CustomizedFlowView flowView, OnClaritySelectedListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // #CC000000 is black at 0xCC/0xFF, about 80% opacity.
        list.setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = dp(context, 8);
        // One row per entry in VideoLevelConfig.VIDEO_LEVEL. The row index is the level passed to
        // the listener.
        for (int level = 0; level < VideoLevelConfig.VIDEO_LEVEL.size(); level++) {
            // Copied to a final local because the click lambda captures it.
            final int chosen = level;
            TextView item = new TextView(context);
            item.setText(flowView.clarityName(level));
            item.setGravity(Gravity.CENTER);
            // Horizontal padding is twice the vertical, 16 dp by 8 dp.
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setTextColor(context.getColor(level == flowView.clarityLevel ? R.color.orange_FFFF7900 : R.color.white));
            item.setOnClickListener(v -> {
                // Dismissed first, so the list is already closed when the listener runs.
                dismiss();
                listener.onClaritySelected(chosen);
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent, so only the list's own dark background shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Focusable, so the back key closes the popup before it reaches the activity.
        setFocusable(true);
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 8 dp at density 1.5 gives 12.5, truncated to 12.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
