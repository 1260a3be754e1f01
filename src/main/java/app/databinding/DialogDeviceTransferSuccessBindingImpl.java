package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kingnunu.cloudphone.R;

/**
 * Binding for dialog_device_transfer_success: the root at slot 0, then the views found by id; it has no variables.
 */
public class DialogDeviceTransferSuccessBindingImpl extends DialogDeviceTransferSuccessBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id follow.
        sIncludes = null;
        // Each id maps to a fixed slot in the bindings array, and the constructor reads the views
        // back by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back_home, 1);
        sViewsWithIds.put(R.id.tv_to_history, 2);
        sViewsWithIds.put(R.id.wtv_transfer_no, 3);
        sViewsWithIds.put(R.id.tv_customer, 4);
        sViewsWithIds.put(R.id.ll_customer_service, 5);
    }
    public final LinearLayout mboundView0;

    public DialogDeviceTransferSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the highest slot (5) plus one. Adding an id at slot 6 without raising it
        // overruns the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogDeviceTransferSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Each index must match
        // the slot given to that id above.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single full-rebind bit (0x1) under the same lock that hasPendingBindings and
     * executeBindings take.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is bound by expression, so a pass only clears the flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
