package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

/**
 * Binding for activity_authori_detail: the root at slot 0, then the included title and the views found by id; it has no variables.
 */
public class ActivityAuthoriDetailBindingImpl extends ActivityAuthoriDetailBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included layouts follow, then the views found by id.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_name_tv, 2);
        sViewsWithIds.put(R.id.account_tv, 3);
        sViewsWithIds.put(R.id.authorized_day_tv, 4);
        sViewsWithIds.put(R.id.authorized_expiretime_tv, 5);
        sViewsWithIds.put(R.id.authorized_permissions_tv, 6);
        sViewsWithIds.put(R.id.cancel_btn, 7);
        sViewsWithIds.put(R.id.llyt_remain_time, 8);
        sViewsWithIds.put(R.id.name_tv, 9);
        sViewsWithIds.put(R.id.phone_id_tv, 10);
        sViewsWithIds.put(R.id.remain_time_tv, 11);
    }
    public final LinearLayout mboundView0;

    public ActivityAuthoriDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one array entry per slot, 12 in all. The next constructor casts these
        // entries by index, so this count, the IncludedLayouts size and the indices must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityAuthoriDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the included title at id 0. Arguments follow the field order,
        // not the slot order: layoutTitle comes from slot 1 but is the seventh argument.
        super(bindingComponent, root, 1
            , (WSTextView) bindings[2]
            , (WSTextView) bindings[3]
            , (WSTextView) bindings[4]
            , (WSTextView) bindings[5]
            , (WSTextView) bindings[6]
            , (WSTextView) bindings[7]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[8]
            , (WSTextView) bindings[9]
            , (WSTextView) bindings[10]
            , (WSTextView) bindings[11]
            );
        // Links the title so that its changes reach onFieldChange and it rebinds together with
        // this binding.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root so the view is not matched again. setRootTag then
        // stores this binding on the root for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag. Assigning it rather than OR-ing it also drops
                // the all-ones start value.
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
        // Pending work in the included title counts as pending here too.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // There are no variables, and every id is reported as set.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title gets the same owner, so its observers follow the same lifecycle.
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
        // fieldId 0 means the whole title changed. Any other field id is ignored.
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
            // The flags are cleared before binding, so a change that arrives during the pass sets
            // them again and brings another pass.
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
