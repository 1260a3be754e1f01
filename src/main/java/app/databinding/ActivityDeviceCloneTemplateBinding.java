/*
 * Exposes the views of the activity_device_clone_template layout: a template RecyclerView, two
 * WSTextView actions and an included title bar binding. The static factories inflate that layout
 * or bind an existing tree of it. The overloads without a component delegate to the deprecated
 * ones with DataBindingUtil.getDefaultComponent(), and all of them finish in ViewDataBinding's
 * inflateInternal or bind keyed by R.layout.activity_device_clone_template.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class ActivityDeviceCloneTemplateBinding extends ViewDataBinding {

    /**
     * Through this nested binding, the screen reaches the views of the included title layout
     * instead of holding them directly.
     */
    @NonNull
    public final LayoutTitleNoStatusBarBinding layoutTitle;

    @NonNull
    public final RecyclerView rvTemplate;

    @NonNull
    public final WSTextView tvCreateTemplate;

    @NonNull
    public final WSTextView tvUseTemplate;

    public ActivityDeviceCloneTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutTitleNoStatusBarBinding layoutTitle, RecyclerView rvTemplate,
        WSTextView tvCreateTemplate, WSTextView tvUseTemplate) {
        // The super call stores the root and the number of observed fields before any final view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.rvTemplate = rvTemplate;
        this.tvCreateTemplate = tvCreateTemplate;
        this.tvUseTemplate = tvUseTemplate;
    }

    @NonNull
    public static ActivityDeviceCloneTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is filled in so that callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeviceCloneTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and no attachment, the caller receives a detached root and must add it to
        // a window or container itself.
        return ViewDataBinding.<ActivityDeviceCloneTemplateBinding>inflateInternal(inflater, R.layout.activity_device_clone_template, null, false, component);
    }

    @NonNull
    public static ActivityDeviceCloneTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeviceCloneTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whether the new tree is attached depends on both root and attachToRoot; a null root
        // leaves it detached.
        return ViewDataBinding.<ActivityDeviceCloneTemplateBinding>inflateInternal(inflater, R.layout.activity_device_clone_template, root, attachToRoot, component);
    }

    public static ActivityDeviceCloneTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceCloneTemplateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast depends on the view having come from activity_device_clone_template; a view
        // from another layout yields a different binding type.
        return (ActivityDeviceCloneTemplateBinding)bind(component, view, R.layout.activity_device_clone_template);
    }
}
