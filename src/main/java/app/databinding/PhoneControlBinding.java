/*
 * Binds a device-control layout with a ConstraintLayout root and sixteen views found by ID,
 * including a CustomViewPager2 and a card view. Nothing is included, observed or bound to
 * variables. mapBindings fills a 17-slot array, the array constructor casts each slot in the
 * superclass's parameter order, and invalidateAll schedules a rebind. executeBindings only resets
 * mDirtyFlags, so this binding writes no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.view.CustomViewPager2;

public class PhoneControlBinding extends ManagerDeviceBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because no other binding layouts are included.
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_aira_bg, 1);
        sViewsWithIds.put(R.id.tv_status_bar, 2);
        sViewsWithIds.put(R.id.image_back, 3);
        sViewsWithIds.put(R.id.adapter_modify_name_tv, 4);
        sViewsWithIds.put(R.id.tv_right, 5);
        sViewsWithIds.put(R.id.adapter_device_no_llty, 6);
        sViewsWithIds.put(R.id.adapter_device_no_tv, 7);
        sViewsWithIds.put(R.id.adapter_copy_tv, 8);
        sViewsWithIds.put(R.id.ll_phone_item, 9);
        sViewsWithIds.put(R.id.adapter_plane, 10);
        sViewsWithIds.put(R.id.adapter_img, 11);
        sViewsWithIds.put(R.id.device_statue_llyt, 12);
        sViewsWithIds.put(R.id.device_statue_iv, 13);
        sViewsWithIds.put(R.id.device_statue_tv, 14);
        sViewsWithIds.put(R.id.adapter_time_left_tv, 15);
        sViewsWithIds.put(R.id.control_vp, 16);
    }

    public PhoneControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root at 0 and the views at 1 through 16; the count is the highest
        // slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, sViewsWithIds));
    }
    public PhoneControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 because nothing is observed. The casts follow the superclass order: slot 8
        // first, the root at slot 0 eighth, and the view at slot 2 last. Adding a view means
        // updating both the ID table and this argument list.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[11]
            , (TextView) bindings[4]
            , (CardView) bindings[10]
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[0]
            , (CustomViewPager2) bindings[16]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[14]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[5]
            , (View) bindings[2]
            );
        // bgLlyt is the slot-0 root as stored by the superclass.
        this.bgLlyt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With nothing observed, bit 0 is the only flag and marks the whole layout stale.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no notification can make this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all the pass does; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // pending rebind flags
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
