/*
 * Builds display text for a number in which everything from the first dot onward is drawn at a
 * fixed smaller size.
 */
package app.price;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

/**
 * 小数点后面缩小的工具类
 */
public class DecimalStyleUtil {
    public static SpannableString setDecimalStyle(String content){
        // Null or empty input returns null instead of a span, so callers must handle null.
        if (TextUtils.isEmpty(content)){
           return null;
        }
        SpannableString spannableString;
        spannableString = new SpannableString(content);
        // A result of greater than zero skips text with no dot or a leading dot. For example,
        // "12.50" spans indices 2 to 5, so ".50" is drawn at 10dp while "12" keeps the view's own
        // text size.
        if (content.indexOf(".") > 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(10, true),
                    content.indexOf("."),
                    content.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
