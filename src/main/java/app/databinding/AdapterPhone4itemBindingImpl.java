package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;

/**
 * Binding for adapter_phone_4item: the root at slot 0, then the four included cells; it has no variables.
 */
public class AdapterPhone4itemBindingImpl extends AdapterPhone4itemBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included layouts follow, then the views found by id.
        sIncludes = new IncludedLayouts(5);
        // All four cells are the same layout included into the root. Include n lands in slot n, so
        // the array size is 5 and no ids are mapped.
        sIncludes.setIncludes(0,
            new String[] {"layout_phone_4item", "layout_phone_4item", "layout_phone_4item", "layout_phone_4item"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.layout_phone_4item, R.layout.layout_phone_4item, R.layout.layout_phone_4item, R.layout.layout_phone_4item});
        sViewsWithIds = new SparseIntArray();
    }
    public final LinearLayout mboundView0;

    public AdapterPhone4itemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AdapterPhone4itemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4: the cells are local fields 0 to 3, matching the switch in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (DeviceItemBinding2) bindings[1]
            , (DeviceItemBinding2) bindings[2]
            , (DeviceItemBinding2) bindings[3]
            , (DeviceItemBinding2) bindings[4]
            );
        // Registering each cell lets a change in it reach onFieldChange and mark this row dirty.
        setContainedBinding(this.layoutIndex1);
        setContainedBinding(this.layoutIndex2);
        setContainedBinding(this.layoutIndex3);
        setContainedBinding(this.layoutIndex4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the general flag. Bits 0x1, 0x2, 0x4 and 0x8 are set only by a
                // change in cells 1 to 4.
                mDirtyFlags = 0x10L;
        }
        // A full invalidate also refreshes every cell.
        layoutIndex1.invalidateAll();
        layoutIndex2.invalidateAll();
        layoutIndex3.invalidateAll();
        layoutIndex4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row is pending while any cell has work, and the first cell found ends the check.
        if (layoutIndex1.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex2.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex3.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every cell gets the same owner, so observers inside it follow the row's lifecycle.
        layoutIndex1.setLifecycleOwner(lifecycleOwner);
        layoutIndex2.setLifecycleOwner(lifecycleOwner);
        layoutIndex3.setLifecycleOwner(lifecycleOwner);
        layoutIndex4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 maps to cells 1 to 4. Any other id is not handled.
        switch (localFieldId) {
            case 0 :
                return onLayoutIndex1Changed((DeviceItemBinding2) object, fieldId);
            case 1 :
                return onLayoutIndex2Changed((DeviceItemBinding2) object, fieldId);
            case 2 :
                return onLayoutIndex3Changed((DeviceItemBinding2) object, fieldId);
            case 3 :
                return onLayoutIndex4Changed((DeviceItemBinding2) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutIndex1Changed(DeviceItemBinding2 LayoutIndex1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field id 0 stands for a change of the whole cell. Cell 1 sets bit 0x1, and
                    // the other cells use 0x2, 0x4 and 0x8.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLayoutIndex2Changed(DeviceItemBinding2 LayoutIndex2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLayoutIndex3Changed(DeviceItemBinding2 LayoutIndex3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLayoutIndex4Changed(DeviceItemBinding2 LayoutIndex4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the cells bind, so a change arriving during their bind
            // marks the row dirty again.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutIndex1);
        ViewDataBinding.executeBindingsOn(layoutIndex2);
        ViewDataBinding.executeBindingsOn(layoutIndex3);
        ViewDataBinding.executeBindingsOn(layoutIndex4);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutIndex1
        flag 1 (0x2L): layoutIndex2
        flag 2 (0x4L): layoutIndex3
        flag 3 (0x8L): layoutIndex4
        flag 4 (0x10L): null
    flag mapping end*/
}
