/*
 * Binds a phone list item layout that has no variables. The constructor fills nine view slots from
 * the inflated item, passes all of them to the superclass and requests one rebind. That rebind
 * only clears the dirty flag, so instances act as holders of the typed views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kingnunu.cloudphone.R;

public class DeviceItemBinding extends PhoneItemDemoBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public DeviceItemBinding(DataBindingComponent bindingComponent, View root){
        // Nine slots: slot 0 is the root LinearLayout, and slots 1 to 8 come from the ids in the
        // static block; for example, adapter_device_renew_tv lands in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DeviceItemBinding(DataBindingComponent context, View root, Object[] bindings) {
        super(context, root, 0, (ConstraintLayout)bindings[3], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[5], (TextView)bindings[1], (CardView)bindings[2], (TextView)bindings[4], (LinearLayout)bindings[0], (LinearLayout)bindings[6]);
        // The root carries a binding tag from the layout, which is cleared here once mapping is
        // done.
        this.llPhoneItem.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag; it is set here and cleared in executeBindings().
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it; nothing in this layout reads a variable.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a local field count of 0), so
        // no change can mark this binding dirty.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adapter_modify_name_tv, 1);
        sViewsWithIds.put(R.id.adapter_plane, 2);
        sViewsWithIds.put(R.id.adapter_add, 3);
        sViewsWithIds.put(R.id.adapter_register_tv, 4);
        sViewsWithIds.put(R.id.adapter_login_tv, 5);
        sViewsWithIds.put(R.id.llyt_bottom, 6);
        sViewsWithIds.put(R.id.adapter_device_refresh_tv, 7);
        sViewsWithIds.put(R.id.adapter_device_renew_tv, 8);
    }
}
