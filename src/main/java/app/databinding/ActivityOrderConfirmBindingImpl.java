/*
 * Binds an order confirmation layout with one included title bar and seventeen id-tagged views,
 * among them price, coupon and discount rows, a payment list and a divider. mapBindings finds them
 * in one pass over nineteen slots and hands them to the PaymentBinding constructor. The root
 * LinearLayout stays in this class as llRoot. No variables are bound, so mDirtyFlags is the only
 * state. invalidateAll sets it and requests a rebind, and executeBindings clears it under the lock
 * and runs the title's bindings. Invalidation, pending checks and the lifecycle owner are
 * forwarded to layoutTitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class ActivityOrderConfirmBindingImpl extends PaymentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * The root view from slot 0, held here because the superclass constructor takes no parameter
     * for it.
     */
    public final LinearLayout llRoot;

    /**
     * Starts with all bits set, so hasPendingBindings reports true until the first executeBindings
     * clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        // Nineteen slots: 0 is llRoot, 1 the included title binding, 2 to 18 the ids below;
        // mapBindings must be given the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[] {"layout_title_no_status_bar"}, new int[] {1}, new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_price, 2);
        sViewsWithIds.put(R.id.order_name_tv, 3);
        sViewsWithIds.put(R.id.order_count_tv, 4);
        sViewsWithIds.put(R.id.tv_instance_count_title, 5);
        sViewsWithIds.put(R.id.instanceCount_tv, 6);
        sViewsWithIds.put(R.id.instance_system_llyt, 7);
        sViewsWithIds.put(R.id.system_version_tv, 8);
        sViewsWithIds.put(R.id.ll_discount, 9);
        sViewsWithIds.put(R.id.tv_discount_name, 10);
        sViewsWithIds.put(R.id.tv_discount_price, 11);
        sViewsWithIds.put(R.id.ll_coupon, 12);
        sViewsWithIds.put(R.id.tv_coupon_price, 13);
        sViewsWithIds.put(R.id.v_divider_line, 14);
        sViewsWithIds.put(R.id.order_price_tv, 15);
        sViewsWithIds.put(R.id.tv_pay_way_title, 16);
        sViewsWithIds.put(R.id.pay_list_rv, 17);
        sViewsWithIds.put(R.id.confirm_btn, 18);
    }

    public ActivityOrderConfirmBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes,
                sViewsWithIds));
    }

    public ActivityOrderConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the title. Arguments follow PaymentBinding's parameter order:
        // bindings[18] for confirm_btn comes first, and bindings[14], the divider, is passed as a
        // plain View.
        super(bindingComponent, root, 1
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (WSTextView) bindings[3]
            , (TextView) bindings[15]
            , (RecyclerView) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (WSTextView) bindings[10]
            , (TextView) bindings[11]
            , (WSTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (View) bindings[14]
            );
        // Links the title binding as a child so its rebind requests go through this binding.
        this.setContainedBinding(layoutTitle);
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view so a later
        // bind on it can find this instance.
        this.llRoot.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit with 0x2, the full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the title too keeps it in the same refresh as this screen.
        layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first; the title's pending work is checked
        // afterwards.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The title gets the same owner, so any lifecycle-aware values it observes follow this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding object, int fieldId) {
        // Only fieldId 0, a change of the whole title binding, sets bit 0x1; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared first, so a change raised while the title executes sets a new bit for a
            // later pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.layoutTitle);
    }

    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
