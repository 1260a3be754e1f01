/*
 * Binds a layout with a LinearLayout root, an included title bar and sixteen views found by ID,
 * among them a check box. mapBindings fills an 18-slot array from the two static tables. The array
 * constructor passes the slots to the superclass, registers the title binding as observed field 0
 * and starts a full invalidation. In mDirtyFlags, bit 1 marks a full invalidation and bit 0 a
 * change reported by the title. executeBindings clears both and runs only the title's bindings,
 * since no variables are bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class MockDeviceParamsBinding extends SetNewDeviceBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 the root, 1 the included title, 2 through 17 the views below. Keep the
        // count equal to the highest slot plus one.
        includes = new ViewDataBinding.IncludedLayouts(18);
        includes.setIncludes(0, 
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_count, 2);
        sViewsWithIds.put(R.id.device_type_name_tv, 3);
        sViewsWithIds.put(R.id.tv_mock_all, 4);
        sViewsWithIds.put(R.id.choose_llyt, 5);
        sViewsWithIds.put(R.id.choose_tv, 6);
        sViewsWithIds.put(R.id.choose_type_tv, 7);
        sViewsWithIds.put(R.id.tv_imei, 8);
        sViewsWithIds.put(R.id.tv_mock_imei, 9);
        sViewsWithIds.put(R.id.tv_mac, 10);
        sViewsWithIds.put(R.id.tv_mock_mac, 11);
        sViewsWithIds.put(R.id.tv_android_id, 12);
        sViewsWithIds.put(R.id.tv_mock_id, 13);
        sViewsWithIds.put(R.id.tv_serial_num, 14);
        sViewsWithIds.put(R.id.tv_mock_serial_num, 15);
        sViewsWithIds.put(R.id.cb_other_params, 16);
        sViewsWithIds.put(R.id.confirm_btn, 17);
    }

    public MockDeviceParamsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array indexed by those slot numbers for the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
    }
    public MockDeviceParamsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 covers the title binding as observed field 0. Arguments follow the
        // superclass constructor order: the check box at slot 16 goes first and the root at slot 0
        // goes eighth.
        super(bindingComponent, root, 1
            , (AppCompatCheckBox) bindings[16]
            , (LinearLayout) bindings[5]
            , (WSTextView) bindings[6]
            , (WSTextView) bindings[7]
            , (WSTextView) bindings[17]
            , (WSTextView) bindings[3]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (WSTextView) bindings[12]
            , (WSTextView) bindings[8]
            , (WSTextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (WSTextView) bindings[14]
            );
        // Hooks the title's change notifications into onFieldChange as local field 0.
        setContainedBinding(this.layoutTitle);
        // parentLlyt is the slot-0 root as stored by the superclass.
        this.parentLlyt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, so a title change in bit 0 stays distinguishable; the flags
                // read 2 afterwards.
                mDirtyFlags = 0x2L;
        }
        // The title keeps separate flags and needs its own invalidation.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the title counts here, because executeBindings forwards to it.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared; any id is accepted and the value is ignored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title on the same lifecycle as this binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only observed field, the title; other ids return false.
            case 0 :
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding layoutTitle, int fieldId) {
        switch (fieldId) {
            // any change of the included title layout
            case 0: {
                synchronized(this) {
                        // For example, 0x2 | 0x1 = 0x3, so both reasons are kept until the next
                        // pass.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before work, so a change during the pass sets a new bit
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // No views here are bound directly; only the title's pending bindings run.
        executeBindingsOn(layoutTitle);
    }
    // pending rebind flags; bit 0 marks the included title layout
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
