package tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * The keyboard counts as shown when it covers more than a fifth of the window's height.
     */
    public static boolean isSoftInputVisible(Activity activity) {
        if (activity == null) return false;
        View decorView = activity.getWindow().getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        // Height below the visible frame. With a root 2000 high and a visible bottom at 1400, 600
        // is hidden, above the 400 threshold, so the keyboard counts as shown.
        int hidden = decorView.getRootView().getHeight() - outRect.bottom;
        return hidden > decorView.getRootView().getHeight() / 5;
    }

    public static void showSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // The view is made focusable and focused first, because the input method only shows for
        // the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Uses the view's window token, so the view must be attached for this to hide anything.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
