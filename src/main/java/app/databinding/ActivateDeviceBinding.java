/*
 * Binds a layout whose root holds an included title bar and ten views found by ID. The two static
 * tables tell mapBindings where each view lands in a 12-slot array. The array constructor hands
 * those slots to the superclass and registers the title binding as a child. Pending work is
 * tracked in mDirtyFlags: invalidateAll and changes reported by the title set bits, and
 * hasPendingBindings reads them together with the title's own state. executeBindings clears the
 * bits and forwards the pass to the title; no variables are bound, so setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.EditTextWithScrollView;

public class ActivateDeviceBinding extends ActiveCodeBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 the included title binding, and 2 through 11 the views
        // listed below. The count must stay one more than the highest slot used here and in the
        // constructor.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(0, 
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_parent, 2);
        sViewsWithIds.put(R.id.new_device_btn, 3);
        sViewsWithIds.put(R.id.v_new_device_index, 4);
        sViewsWithIds.put(R.id.renew_device_btn, 5);
        sViewsWithIds.put(R.id.v_renew_device_index, 6);
        sViewsWithIds.put(R.id.ll_choose_devices, 7);
        sViewsWithIds.put(R.id.tv_device_count, 8);
        sViewsWithIds.put(R.id.rv_device, 9);
        sViewsWithIds.put(R.id.activie_code_edt, 10);
        sViewsWithIds.put(R.id.confirm_btn, 11);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivateDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the array that the next constructor reads
        // by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }
    public ActivateDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the title binding that
        // onFieldChange routes on. Arguments follow the superclass parameter order, not slot
        // order, so a new view needs both a slot above and a cast in the matching position.
        super(bindingComponent, root, 1
            , (EditTextWithScrollView) bindings[10]
            , (TextView) bindings[11]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[9]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[8]
            , (View) bindings[4]
            , (View) bindings[6]
            );
        // Registering the child makes the title's change notifications arrive at onFieldChange as
        // local field 0.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit and 0x1 is kept for title changes, so right after
                // this call the flags read 2 until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the title counts as pending here too, because executeBindings forwards
        // to it.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so any id is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title observes the same lifecycle as this binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, exists; any other id reports no change.
        switch (localFieldId) {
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
                        // OR rather than assignment keeps a pending full invalidation: 0x2 becomes
                        // 0x3, so both reasons survive until the next pass.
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
            // Flags are cleared under the lock before any work, so a change arriving during the
            // pass sets a fresh bit instead of being wiped by a later reset.
            mDirtyFlags = 0;
        }
        // This layout binds no views itself; the pass only runs the title binding's pending work.
        executeBindingsOn(layoutTitle);
    }
    // pending rebind flags; bit 0 marks the included title layout
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
