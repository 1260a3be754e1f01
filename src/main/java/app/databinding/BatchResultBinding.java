/*
 * Binds a result layout with a FrameLayout root and six views found by ID. No other layouts are
 * included and nothing is observed. mapBindings fills a 7-slot array that the array constructor
 * passes to the superclass, and invalidateAll then queues a rebind. There are no variables or
 * observed fields, so executeBindings only clears mDirtyFlags and changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public class BatchResultBinding extends ActivationCodeResultBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other binding layouts.
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_success_count, 1);
        sViewsWithIds.put(R.id.tv_to_history, 2);
        sViewsWithIds.put(R.id.tv_fail_count, 3);
        sViewsWithIds.put(R.id.rv_result, 4);
        sViewsWithIds.put(R.id.tv_back, 5);
        sViewsWithIds.put(R.id.tv_copy_error_code, 6);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public BatchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the views at 1 through 6; the count stays the highest
        // slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    public BatchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 because nothing is observed. The casts follow the superclass parameter
        // order; for example, the list at slot 4 comes first.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is read from slot 0 and kept only in this class.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no observed fields, bit 0 is the only flag and means the whole layout is
                // stale.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no notification ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // pending rebind flags
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
