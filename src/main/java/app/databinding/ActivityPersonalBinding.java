package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;

/**
 * Binding for activity_personal: the root at slot 0, then the included title and the views found by id; it has no variables.
 */
public class ActivityPersonalBinding extends PersonalBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included layouts follow, then the views found by id.
        sIncludes = new IncludedLayouts(16);
        // There are 16 slots: the root at 0, the title at 1, then 14 views at slots 2 to 15.
        sIncludes.setIncludes(0,
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_name_tv, 2);
        sViewsWithIds.put(R.id.mine_user_id_tv, 3);
        sViewsWithIds.put(R.id.mine_user_id_llyt, 4);
        sViewsWithIds.put(R.id.mine_register_time_tv, 5);
        sViewsWithIds.put(R.id.tv_phone_num, 6);
        sViewsWithIds.put(R.id.mine_head_iv, 7);
        sViewsWithIds.put(R.id.mine_modify_name_llyt, 8);
        sViewsWithIds.put(R.id.llyt_pwd_change, 9);
        sViewsWithIds.put(R.id.llyt_account_cancel, 10);
        sViewsWithIds.put(R.id.llyt_about_us, 11);
        sViewsWithIds.put(R.id.llyt_account_manage, 12);
        sViewsWithIds.put(R.id.ll_phone_num, 13);
        sViewsWithIds.put(R.id.ll_certification, 14);
        sViewsWithIds.put(R.id.tv_certification, 15);
    }
    public final LinearLayout mboundView0;

    public ActivityPersonalBinding(DataBindingComponent bindingComponent, View root) {
        // The 16 must match IncludedLayouts above and exceed the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityPersonalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PersonalBinding's parameters, not slots. For example, slot 14,
        // ll_certification, comes second, and slot 15, tv_certification, is second to last. The 1
        // is the title as the one observed field.
        super(bindingComponent, root, 1
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            );
        // Title changes then reach onFieldChange as local field 0.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the root's layout tag; setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 asks for a full rebind and replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated too, since executeBindings only forwards to it.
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
        // With no variables, every id reports true and the value is ignored.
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
        // Only id 0, the all-properties change, marks the title dirty.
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
            // Flags clear before the title runs, so changes arriving during the run stay pending.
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
