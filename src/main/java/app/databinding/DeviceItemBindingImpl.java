/*
 * Concrete binding for the layout_phone_4item layout that maps a ConstraintLayout root and
 * seventeen views by id into an eighteen-slot array. It then hands the views to the base
 * constructor in that constructor's alphabetical order. There are no included layouts, variables
 * or observed fields, so rebinding only clears mDirtyFlags, and the single bit 0x1 marks a full
 * invalidation. The constructor tags the root with this binding and schedules a first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DeviceItemBindingImpl extends DeviceItemBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // No includes, so every non-root slot comes from the id table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 17 follow the layout order of the ids, and slot 0 is the root. The
        // constructor reorders them to match the parameter list.
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_add, 1);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.add_device_iv, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_add_tip, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_plane, 4);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_img, 5);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.device_statue_llyt, 6);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.device_statue_iv, 7);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.device_statue_tv, 8);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_author_tap_tv, 9);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_free_device_tap_tv, 10);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.clt_manager, 11);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_item_spu_iv, 12);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_modify_name_tv, 13);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_time_left_tv, 14);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.v_splitter, 15);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_device_refresh_tv, 16);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.adapter_device_renew_tv, 17);
    }

    public DeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the root slot plus seventeen id slots, and it must cover the highest
        // slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the base constructor's alphabetical order. For example, adapterTimeLeftTv,
        // the eleventh argument, is slot 14, and vSplitter, the last argument, is slot 15.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root before setRootTag stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here, because there is no included binding that needs a
                // separate change bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no nested bindings, pending work depends only on this binding's own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no change callback applies to this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so running the bindings only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
