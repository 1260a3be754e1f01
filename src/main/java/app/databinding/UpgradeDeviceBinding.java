/*
 * Declares the activity_upgrade_device layout's views as final fields: four RecyclerViews, several
 * count and price TextViews, three LinearLayouts, the flNoPackage FrameLayout and an included
 * title binding. A subclass fills them through the constructor. The static inflate and bind
 * methods reach ViewDataBinding.inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UpgradeDeviceBinding extends ViewDataBinding {
    @NonNull
    public final TextView bugDeviceAddTv;
    @NonNull
    public final RecyclerView bugDevicePriceRv;
    @NonNull
    public final TextView buyTotalCountTv;
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final RecyclerView deviceListRv;
    @NonNull
    public final RecyclerView deviceTypeRv;
    @NonNull
    public final FrameLayout flNoPackage;
    /**
     * This is the included title layout's binding, not a View, so the title's views are reached
     * through it.
     */
    @NonNull
    public final LayoutTitleNoStatusBarBinding layoutTitle;
    @NonNull
    public final LinearLayout llPackage;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayout llSystemType;
    @NonNull
    public final TextView rechooseTv;
    @NonNull
    public final RecyclerView systemTypeRv;
    @NonNull
    public final TextView totalPriceTv;
    @NonNull
    public final TextView tvCloudPhoneUpgradeDesc;
    @NonNull
    public final TextView tvEmptyMessage;

    /**
     * Sixteen views follow the field count and are stored as given, in alphabetical field-name
     * order. Callers must match this order exactly, since neighbours such as deviceListRv and
     * deviceTypeRv share a type and a swap would still compile.
     */
    public UpgradeDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bugDeviceAddTv, RecyclerView bugDevicePriceRv, TextView buyTotalCountTv, TextView confirmBtn, RecyclerView deviceListRv, RecyclerView deviceTypeRv, FrameLayout flNoPackage, LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llPackage, LinearLayout llParent, LinearLayout llSystemType, TextView rechooseTv, RecyclerView systemTypeRv, TextView totalPriceTv, TextView tvCloudPhoneUpgradeDesc, TextView tvEmptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bugDeviceAddTv = bugDeviceAddTv;
        this.bugDevicePriceRv = bugDevicePriceRv;
        this.buyTotalCountTv = buyTotalCountTv;
        this.confirmBtn = confirmBtn;
        this.deviceListRv = deviceListRv;
        this.deviceTypeRv = deviceTypeRv;
        this.flNoPackage = flNoPackage;
        this.layoutTitle = layoutTitle;
        this.llPackage = llPackage;
        this.llParent = llParent;
        this.llSystemType = llSystemType;
        this.rechooseTv = rechooseTv;
        this.systemTypeRv = systemTypeRv;
        this.totalPriceTv = totalPriceTv;
        this.tvCloudPhoneUpgradeDesc = tvCloudPhoneUpgradeDesc;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    @NonNull
    public static UpgradeDeviceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpgradeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated with no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UpgradeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with activity_upgrade_device. component may be null.
        return ViewDataBinding.<UpgradeDeviceBinding>inflateInternal(inflater, com.kingnunu.cloudphone.R.layout.activity_upgrade_device, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UpgradeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UpgradeDeviceBinding>inflateInternal(inflater, com.kingnunu.cloudphone.R.layout.activity_upgrade_device, null, false, component);
    }

    public static UpgradeDeviceBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_upgrade_device, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UpgradeDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The general lookup returns a ViewDataBinding, which is cast here to this type.
        return (UpgradeDeviceBinding) bind(component, view, com.kingnunu.cloudphone.R.layout.activity_upgrade_device);
    }
}
