/*
 * Concrete binding for a coupon-choosing dialog layout whose FrameLayout root is exposed as
 * flParent, with a parent LinearLayout, back image, coupon list and a text view found by id. It
 * has no included layouts and no observed fields, so rebinding only resets mDirtyFlags. The one
 * variable it accepts, id 1, is stored as the order view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CouponBindingImpl extends DialogChooseCouponBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No includes, so mapBindings fills slots only from the root and the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.ll_parent, 1);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.image_back, 2);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.rv_coupon, 3);
        sViewsWithIds.put(com.kingnunu.cloudphone.R.id.tv_to_all_coupon, 4);
    }

    public CouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids mapped to slots 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[4]
            );
        // The root is the flParent field itself, so its tag is cleared through that field instead
        // of a separate mboundView0.
        this.flParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is used, and it stands for a full invalidation.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 1 is cast to the order view model and stored. Any other id returns false,
        // signalling the variable does not belong to this binding.
        if (1 == variableId) {
            setViewModel((com.smart.oem.client.order.OrderViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.smart.oem.client.order.OrderViewModule ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no change callback can apply here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so running the bindings only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
