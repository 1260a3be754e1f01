/*
 * Binds the views of the transfer-history screen across 11 tracked nodes. Slot 0 is the root
 * LinearLayout, slot 1 is the included title binding, and slots 2 to 10 are the views in
 * sViewsWithIds. mapBindings fills an Object array that the second constructor casts into the
 * superclass fields. mDirtyFlags records pending work under a lock on this. invalidateAll sets the
 * flags and schedules a pass, executeBindings clears them and runs the title binding, and
 * onFieldChange marks the title as changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class DeviceTransferHistoryBindingImpl extends DeviceTransferHistoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 11 here must match the count given to mapBindings. The include sits under root node
        // 0 and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"layout_title_no_status_bar"}
            , new int[] {1}
            , new int[] {R.layout.layout_title_no_status_bar});
        // Each id maps to the slot the constructor casts. For example, R.id.rv_data goes to slot 9
        // and becomes the RecyclerView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.ll_transfer_type_initiate, 3);
        sViewsWithIds.put(R.id.tv_transfer_initiate, 4);
        sViewsWithIds.put(R.id.v_transfer_initiate, 5);
        sViewsWithIds.put(R.id.ll_transfer_type_receive, 6);
        sViewsWithIds.put(R.id.tv_transfer_receive, 7);
        sViewsWithIds.put(R.id.v_transfer_receive, 8);
        sViewsWithIds.put(R.id.rv_data, 9);
        sViewsWithIds.put(R.id.tv_no_data, 10);
    }
    // bit 0: layoutTitle changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DeviceTransferHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 11 entries indexed by the static tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DeviceTransferHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, layoutTitle. Arguments are in the superclass
        // parameter order: the seventh argument is bindings[4], the initiate label, and the eighth
        // is bindings[7], the receive label.
        super(bindingComponent, root, 1
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[10]
            , (WSTextView) bindings[4]
            , (WSTextView) bindings[7]
            , (View) bindings[5]
            , (View) bindings[8]
            );
        // Registering the title as a contained binding makes its lifecycle and rebinding follow
        // this one.
        this.setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding starts fully invalidated, so the first frame runs the title's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is assigned, not OR-ed, because a full rebind makes any pending
                // title-changed bit redundant.
                mDirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags clear, this binding has pending work only if the included title does.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the pass means a change made during it sets a fresh bit and gets
            // another pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.layoutTitle);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner so both stop and start observing
        // together.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // 0 marks a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // Field id 0 sets bit 0 and returns true to ask for a rebind. Any other
                        // field id is ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
            public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable is discarded, and every id is still reported as set.
        boolean variableSet = true;
                return variableSet;
    }
}
