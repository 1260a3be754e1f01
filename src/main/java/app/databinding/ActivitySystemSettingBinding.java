/*
 * Gives final references to the views of the activity_system_setting layout: several clickable
 * LinearLayout rows, a logout text, a shot-rate label and an included title bar binding. Static
 * inflate and bind factories produce instances keyed by R.layout.activity_system_setting. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() into the deprecated
 * overloads, which in turn call ViewDataBinding.inflateInternal or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class ActivitySystemSettingBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleNoStatusBarBinding layoutTitle;

    /**
     * Each setting row is a LinearLayout field, so a click listener can cover the whole row.
     */
    @NonNull
    public final LinearLayout llytAuthorizationManagement;

    @NonNull
    public final LinearLayout llytCache;

    @NonNull
    public final LinearLayout llytLoginManager;

    /**
     * Although this field carries the llyt prefix, it is a TextView, so it must be used with the
     * TextView API, not as a container.
     */
    @NonNull
    public final TextView llytLogout;

    @NonNull
    public final LinearLayout llytShotRate;

    /**
     * This label is separate from its row llytShotRate, which allows the row's text to be updated
     * while the row stays clickable.
     */
    @NonNull
    public final TextView tvShotRate;

    public ActivitySystemSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LayoutTitleNoStatusBarBinding layoutTitle,
        LinearLayout llytAuthorizationManagement, LinearLayout llytCache,
        LinearLayout llytLoginManager, TextView llytLogout, LinearLayout llytShotRate,
        TextView tvShotRate) {
        // The base class receives the root and observed-field count before the seven view fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.llytAuthorizationManagement = llytAuthorizationManagement;
        this.llytCache = llytCache;
        this.llytLoginManager = llytLoginManager;
        this.llytLogout = llytLogout;
        this.llytShotRate = llytShotRate;
        this.tvShotRate = tvShotRate;
    }

    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is supplied so that callers can inflate with only an inflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false attach return a detached tree that the caller must install.
        return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, null, false, component);
    }

    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This form delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The tree is attached to root only when root is non-null and attachToRoot is true.
        return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, root, attachToRoot, component);
    }

    public static ActivitySystemSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySystemSettingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast expects the view to belong to a tree inflated from activity_system_setting.
        return (ActivitySystemSettingBinding)bind(component, view, R.layout.activity_system_setting);
    }
}
