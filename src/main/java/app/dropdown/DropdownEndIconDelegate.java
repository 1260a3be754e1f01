/*
 * Clears the end icon of the `TextInputLayout` it wraps when reset: its click listener, its
 * drawable and its content description.
 */
package app.dropdown;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownEndIconDelegate extends EndIconDelegate {
    public DropdownEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void resetEndIcon() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
