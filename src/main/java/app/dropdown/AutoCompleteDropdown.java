/*
 * A text field that opens a dropdown list, for use inside a `TextInputLayout`. The constructor
 * wraps the context in the Material theme overlay and drops the key listener when `inputType` is
 * none. It also builds its own modal `ListPopupWindow`, anchored to this view and sharing its
 * adapter. A click in that popup replaces the text without filtering, forwards the click to the
 * user's item listener and dismisses the popup. `findTextInputLayout` locates the enclosing
 * layout; the hint, the Meizu hint workaround and the width measurement all depend on it.
 * `showDropDown` opens this popup only while touch exploration is on, and the inherited dropdown
 * otherwise.
 */
package app.dropdown;

import com.kingnunu.cloudphone.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.internal.ManufacturerUtils;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class AutoCompleteDropdown extends AppCompatAutoCompleteTextView {

    /**
     * Scratch rectangle that `computeContentWidth` refills with the popup background padding on
     * each measure.
     */
    public final Rect backgroundPadding = new Rect();
    public final AccessibilityManager accessibilityManager;
    @NonNull
    public final ListPopupWindow dropdownPopup;

    public AutoCompleteDropdown(@NonNull Context context) {
        this(context, null);
    }

    public AutoCompleteDropdown(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.autoCompleteTextViewStyle);
    }

    public AutoCompleteDropdown(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);

        Context context2 = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2,
                attrs,
                R.styleable.MaterialAutoCompleteTextView,
                defStyleAttr,
                R.style.Widget_AppCompat_AutoCompleteTextView);

        // Editing is removed only when `inputType` is set explicitly to none; without the
        // attribute the field stays editable.
        if (attributes.hasValue(R.styleable.MaterialAutoCompleteTextView_android_inputType)
                && attributes.getInt(R.styleable.MaterialAutoCompleteTextView_android_inputType, InputType.TYPE_NULL)
                == InputType.TYPE_NULL) {
            // Makes the TextView not editable.
            setKeyListener(null);
        }

        accessibilityManager = (AccessibilityManager) context2.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Built after the super constructor, so `setAdapter` calls made during the super
        // constructor would reach a null field.
        dropdownPopup = new ListPopupWindow(context2);
        dropdownPopup.setModal(true);
        dropdownPopup.setAnchorView(this);
        dropdownPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        // Populate the popup from the same adapter as the text view.
        dropdownPopup.setAdapter(getAdapter());
        dropdownPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View selectedView, int position, long id) {
                // A negative position falls back to the popup's current selection instead of an
                // adapter lookup.
                Object selectedItem =
                        position < 0
                                ? dropdownPopup.getSelectedItem()
                                : getAdapter().getItem(position);
                replaceText(selectedItem);
                AdapterView.OnItemClickListener userOnItemClickListener = getOnItemClickListener();

                if (userOnItemClickListener != null) {
                    // When the popup reports no view or no valid position, the listener receives
                    // the popup's selected view, position and id instead.
                    if (selectedView == null || position < 0) {
                        selectedView = dropdownPopup.getSelectedView();
                        position = dropdownPopup.getSelectedItemPosition();
                        id = dropdownPopup.getSelectedItemId();
                    }
                    userOnItemClickListener.onItemClick(
                            dropdownPopup.getListView(), selectedView, position, id);
                }
                // Dismissal comes after the user listener, so the listener still sees the open
                // popup's state.
                dropdownPopup.dismiss();
            }
        });
        attributes.recycle();
    }

    @Override
    @Nullable
    public CharSequence getHint() {
        TextInputLayout textInputLayout = findTextInputLayout();

        // The enclosing layout's hint wins while it is providing one, so callers see the visible
        // floating hint.
        if (textInputLayout != null && textInputLayout.isProvidingHint()) {
            return textInputLayout.getHint();
        }

        return super.getHint();
    }

    @Nullable
    public final TextInputLayout findTextInputLayout() {
        // Walks up the ancestors and returns the nearest `TextInputLayout`, or null when the view
        // is detached or has none.
        ViewParent parent = getParent();

        while (parent != null) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }

            parent = parent.getParent();
        }

        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout textInputLayout = findTextInputLayout();

        // `super.getHint()` skips the override above, so this checks this view's own hint; on
        // Meizu devices only, a missing own hint is set to an empty one.
        if (textInputLayout != null && textInputLayout.isProvidingHint()
                && super.getHint() == null && ManufacturerUtils.isMeizuDevice()) {
            setHint("");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is only widened under `AT_MOST`; for example measured 200, content 260 and limit
        // 240 give 240.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int contentWidth = computeContentWidth();
            int width =
                    Math.min(Math.max(getMeasuredWidth(), contentWidth), MeasureSpec.getSize(widthMeasureSpec));
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }

    public final int computeContentWidth() {
        ListAdapter adapter = getAdapter();
        TextInputLayout textInputLayout = findTextInputLayout();

        if (adapter != null && textInputLayout != null) {
            int width = 0;
            View itemView = null;
            int itemType = 0;
            // `UNSPECIFIED` lets each item report its natural width.
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
            // Measure at most 15 items around the selected position.
            int start = Math.max(0, dropdownPopup.getSelectedItemPosition());
            // Window of up to 15 items; for example selected 20 with 25 items gives end 25, start
            // 10, and a selection of -1 gives start 0.
            int end = Math.min(adapter.getCount(), start + 15);
            start = Math.max(0, end - 15);

            for (int i = start; i < end; i++) {
                int positionType = adapter.getItemViewType(i);

                // The previous item view is reused as the convert view only while the view type
                // stays the same; a type change forces a fresh view.
                if (positionType != itemType) {
                    itemType = positionType;
                    itemView = null;
                }

                itemView = adapter.getView(i, itemView, textInputLayout);

                // Items without layout params get wrap-content params so that `measure` has params
                // to read.
                if (itemView.getLayoutParams() == null) {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                itemView.measure(widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, itemView.getMeasuredWidth());
            }
            // Add background padding to measured width
            Drawable popupBackground = dropdownPopup.getBackground();

            if (popupBackground != null) {
                // Popup background padding widens the result, so the text fits inside the popup
                // frame.
                popupBackground.getPadding(backgroundPadding);
                width += backgroundPadding.left + backgroundPadding.right;
            }
            // Add the width of the end icon to the measured width
            return width + textInputLayout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
        }

        // Without an adapter or an enclosing layout the width is 0, and `onMeasure` keeps the
        // measured width.
        return 0;
    }

    /**
     * Sets the text to the string form of {@code selectedItem} without filtering.
     */
    public final <T extends ListAdapter & Filterable> void replaceText(Object selectedItem) {
        setText(convertSelectionToString(selectedItem), false);
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(@Nullable T adapter) {
        super.setAdapter(adapter);
        // Reads the adapter back from `super` so the popup always shows the same adapter as the
        // text view.
        dropdownPopup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        // The modal popup is used only while touch exploration is enabled; `accessibilityManager`
        // is null-checked because `getSystemService` may return null.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            dropdownPopup.show();
        } else {
            super.showDropDown();
        }
    }

}
