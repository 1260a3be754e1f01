// Replacement for the data-binding adapters library (androidx.databinding:databinding-adapters),
// written for this project: the android:text adapter the generated bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text only when it differs, so the cursor and spans of an unchanged text stay. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        boolean same;
        if (text == null) {
            same = current.length() == 0;
        } else if (text instanceof Spanned) {
            same = text.equals(current);
        } else {
            same = TextUtils.equals(text, current);
        }
        if (!same) {
            view.setText(text);
        }
    }
}
