/*
 * Binds the views of the layout_title layout, which has a back image, a title and a right-hand
 * WSTextView, plus a plain View named tvStatusBar, and provides static inflate and bind factories
 * keyed by R.layout.layout_title. Another binding can hold an instance of this class as a nested
 * field when it includes this layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() before delegating to the deprecated overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

/**
 * 标题
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final WSTextView tvRight;

    /**
     * This field is typed as a plain View with no text API, even though its name starts with tv.
     */
    @NonNull
    public final View tvStatusBar;

    @NonNull
    public final WSTextView tvTitle;

    public LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageBack, WSTextView tvRight, View tvStatusBar, WSTextView tvTitle) {
        // The base class receives the root and observed-field count before the four views are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.tvRight = tvRight;
        this.tvStatusBar = tvStatusBar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is supplied so that callers can inflate with only an inflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The inflated tree is returned detached and is not attached to any parent.
        return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, null, false, component);
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When the title is inflated into a given parent, attachToRoot decides whether it is added
        // to that parent right away.
        return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
    }

    public static LayoutTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds for the root of a layout_title tree.
        return (LayoutTitleBinding)bind(component, view, R.layout.layout_title);
    }
}
