package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kingnunu.cloudphone.R;

/**
 * Binding for adapter_phone_item: the root at slot 0, then the views found by id; it has no variables.
 */
public class AdapterPhoneItemBinding extends PhoneItemBinding {

    /**
     * sIncludes is null because nothing is included. Slots 1 to 20 come only from the ids below.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id follow.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adapter_login_tv, 1);
        sViewsWithIds.put(R.id.adapter_register_tv, 2);
        sViewsWithIds.put(R.id.ll_phone_item, 3);
        sViewsWithIds.put(R.id.adapter_plane, 4);
        sViewsWithIds.put(R.id.clt_manager, 5);
        sViewsWithIds.put(R.id.adapter_add, 6);
        sViewsWithIds.put(R.id.adapter_add_tip, 7);
        sViewsWithIds.put(R.id.add_device_iv, 8);
        sViewsWithIds.put(R.id.adapter_img, 9);
        sViewsWithIds.put(R.id.adapter_grade_iv, 10);
        sViewsWithIds.put(R.id.adapter_time_left_tv, 11);
        sViewsWithIds.put(R.id.adapter_manage_tv, 12);
        sViewsWithIds.put(R.id.adapter_modify_name_tv, 13);
        sViewsWithIds.put(R.id.adapter_author_tap_tv, 14);
        sViewsWithIds.put(R.id.adapter_free_device_tap_tv, 15);
        sViewsWithIds.put(R.id.device_statue_llyt, 16);
        sViewsWithIds.put(R.id.device_statue_iv, 17);
        sViewsWithIds.put(R.id.device_statue_tv, 18);
        sViewsWithIds.put(R.id.adapter_device_renew_iv, 19);
        sViewsWithIds.put(R.id.ll_login_register, 20);
    }
    public final LinearLayout mboundView0;

    public AdapterPhoneItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 21 slots: the root at 0 and the 20 ids. The size must stay one above the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public AdapterPhoneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Arguments follow the superclass order,
        // not slot order. For example, slot 6 (adapter_add) comes first and slot 3 (ll_phone_item)
        // comes last.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (ImageView) bindings[19]
            , (TextView) bindings[15]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (TextView) bindings[1]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (CardView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[3]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then ties the root to
        // this binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit, 0x1, marks a pending rebind, since there are no variables or
                // observed fields.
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
        // Nothing is observed, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole bind, because there are no expressions to evaluate.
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
