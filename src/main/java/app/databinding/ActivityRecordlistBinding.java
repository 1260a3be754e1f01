package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

/**
 * Binding for activity_recordlist: the root at slot 0, then the included title and the views found by id; it has no variables.
 */
public class ActivityRecordlistBinding extends RecordListBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included layouts follow, then the views found by id.
        sIncludes = new IncludedLayouts(19);
        // There are 19 slots: the root at 0, the title at 1 and views at slots 2 to 18.
        sIncludes.setIncludes(0,
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        // Each filter takes three consecutive slots: a LinearLayout, a WSTextView and a View. For
        // example, record_all uses slots 2, 3 and 4. The list at 14 sits between the fourth filter
        // and unpay at 15 to 17.
        sViewsWithIds.put(R.id.record_all_cb, 2);
        sViewsWithIds.put(R.id.record_all_tv, 3);
        sViewsWithIds.put(R.id.record_all_v, 4);
        sViewsWithIds.put(R.id.record_allocated_cb, 5);
        sViewsWithIds.put(R.id.record_allocated_tv, 6);
        sViewsWithIds.put(R.id.record_allocated_v, 7);
        sViewsWithIds.put(R.id.record_close_cb, 8);
        sViewsWithIds.put(R.id.record_close_tv, 9);
        sViewsWithIds.put(R.id.record_close_v, 10);
        sViewsWithIds.put(R.id.record_finish_cb, 11);
        sViewsWithIds.put(R.id.record_finish_tv, 12);
        sViewsWithIds.put(R.id.record_finish_v, 13);
        sViewsWithIds.put(R.id.record_list_rv, 14);
        sViewsWithIds.put(R.id.record_unpay_cb, 15);
        sViewsWithIds.put(R.id.record_unpay_tv, 16);
        sViewsWithIds.put(R.id.record_unpay_v, 17);
        sViewsWithIds.put(R.id.tv_status_bar, 18);
    }
    public final LinearLayout mboundView0;

    public ActivityRecordlistBinding(DataBindingComponent bindingComponent, View root) {
        // The 19 must equal the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityRecordlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 17 are passed in order, matching RecordListBinding's parameters. The 1 is the
        // title as the one observed field.
        super(bindingComponent, root, 1
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (WSTextView) bindings[3]
            , (View) bindings[4]
            , (LinearLayout) bindings[5]
            , (WSTextView) bindings[6]
            , (View) bindings[7]
            , (LinearLayout) bindings[8]
            , (WSTextView) bindings[9]
            , (View) bindings[10]
            , (LinearLayout) bindings[11]
            , (WSTextView) bindings[12]
            , (View) bindings[13]
            , (RecyclerView) bindings[14]
            , (LinearLayout) bindings[15]
            , (WSTextView) bindings[16]
            , (View) bindings[17]
            );
        // Title changes reach onFieldChange as local field 0.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the root's layout tag; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 requests a full rebind and replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated too, because executeBindings only runs its pending bindings.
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
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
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
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        // Only id 0 marks the title dirty; other ids return false.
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
            // Clearing before the title runs keeps a change made during that run.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
