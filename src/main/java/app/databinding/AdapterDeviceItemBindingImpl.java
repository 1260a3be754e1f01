/*
 * Serves as the concrete binding for a device-item layout with sixteen id-tagged views. It
 * subclasses LayoutPhone9itemBinding, whose constructor receives the view references. The
 * constructor walks the root once with mapBindings into seventeen slots: slot 0 is the
 * ConstraintLayout root and slots 1 to 16 come from the id table. It then passes the slots up and
 * calls invalidateAll. The layout has no variables, includes or observed fields, so
 * executeBindings only clears mDirtyFlags, and onFieldChange never requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public class AdapterDeviceItemBindingImpl extends LayoutPhone9itemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // A null include table means mapBindings finds no included layouts here, unlike the
        // bindings that hold a title bar.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is mapped to a slot from 1 upward. Slot 0 is the root, which gives seventeen
        // slots in total for the mapBindings call.
        sViewsWithIds.put(R.id.adapter_add, 1);
        sViewsWithIds.put(R.id.add_device_iv, 2);
        sViewsWithIds.put(R.id.adapter_add_tip, 3);
        sViewsWithIds.put(R.id.adapter_plane, 4);
        sViewsWithIds.put(R.id.adapter_img, 5);
        sViewsWithIds.put(R.id.device_statue_llyt, 6);
        sViewsWithIds.put(R.id.device_statue_iv, 7);
        sViewsWithIds.put(R.id.device_statue_tv, 8);
        sViewsWithIds.put(R.id.adapter_author_tap_tv, 9);
        sViewsWithIds.put(R.id.adapter_free_device_tap_tv, 10);
        sViewsWithIds.put(R.id.clt_manager, 11);
        sViewsWithIds.put(R.id.adapter_item_spu_iv, 12);
        sViewsWithIds.put(R.id.adapter_modify_name_tv, 13);
        sViewsWithIds.put(R.id.adapter_time_left_tv, 14);
        sViewsWithIds.put(R.id.adapter_device_refresh_tv, 15);
        sViewsWithIds.put(R.id.adapter_device_renew_tv, 16);
    }
    @NonNull
    public final ConstraintLayout mRootView;

    public AdapterDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 has to equal one more than the number of ids in sViewsWithIds, because
        // slot 0 belongs to the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public AdapterDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slots are passed in the parent's
        // parameter order, not in slot order: slot 3 (adapter_add_tip) goes second and slot 9
        // (adapter_author_tap_tv) goes third.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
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
            );
        // The root is kept in its own field because the parent constructor receives only the
        // tagged child views.
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag makes room for setRootTag, which stores this binding on the
        // root.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Running this in the constructor replaces the field initializer's all-ones value with 0x1
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and it stands for a full
                // invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so pending work depends only on this binding's own
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored here, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings amounts to clearing
            // the dirty flags under the lock.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no field id to handle, so every change reports false
        // and no rebind is requested.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
