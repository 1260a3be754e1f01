/*
 * Binds a layout with a ConstraintLayout root and three TextViews found by id, handing them to
 * IndexPopwindowBinding. It has no included layouts and no observed fields, so dirtyFlags is the
 * only state. The constructor's invalidateAll sets it and requests a rebind, and executeBindings
 * just clears it because nothing is pushed into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kingnunu.cloudphone.R;

public class DeviceIndexBinding extends IndexPopwindowBinding  {

    /**
     * No includes, so mapBindings places views only through sViewsWithIds.
     */
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index_add_phone_tv, 1);
        sViewsWithIds.put(R.id.index_add_time_tv, 2);
        sViewsWithIds.put(R.id.index_contral_device_tv, 3);
    }

    public DeviceIndexBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 for the root, 1 to 3 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DeviceIndexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange returns false for every input.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag on the superclass field parent, one of the views located by mapBindings.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag in use; any non-zero value makes hasPendingBindings
                // report true.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
