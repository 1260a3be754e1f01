package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;

/**
 * Binding for activity_test: the root at slot 0, then the included title and the views found by id; it has no variables.
 */
public class ActivityDebugSettingsBindingImpl extends ActivityDebugSettingsBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included layouts follow, then the views found by id.
        sIncludes = new IncludedLayouts(25);
        // The title include sits in slot 1 under the root at slot 0. The 25 slots cover the root,
        // the title and 23 views at slots 2 to 24.
        sIncludes.setIncludes(0,
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status_bar, 2);
        sViewsWithIds.put(R.id.activity_url_edt, 3);
        sViewsWithIds.put(R.id.aopen_api_edt, 4);
        sViewsWithIds.put(R.id.shanghu_id_edt, 5);
        sViewsWithIds.put(R.id.activity_confirm_btn, 6);
        sViewsWithIds.put(R.id.dev_btn, 7);
        sViewsWithIds.put(R.id.dev_out_btn, 8);
        sViewsWithIds.put(R.id.client_didi_btn, 9);
        sViewsWithIds.put(R.id.test_btn, 10);
        sViewsWithIds.put(R.id.test_out_btn, 11);
        sViewsWithIds.put(R.id.client_test1_btn, 12);
        sViewsWithIds.put(R.id.client_test2_btn, 13);
        sViewsWithIds.put(R.id.client_no22_btn, 14);
        sViewsWithIds.put(R.id.client_testdi_btn, 15);
        sViewsWithIds.put(R.id.prod_btn, 16);
        sViewsWithIds.put(R.id.client_zero_btn, 17);
        sViewsWithIds.put(R.id.client_xixi_btn, 18);
        sViewsWithIds.put(R.id.client_aila_btn, 19);
        sViewsWithIds.put(R.id.client_xiaodi_btn, 20);
        sViewsWithIds.put(R.id.client_test01_btn, 21);
        // The log switch is the only CheckBox. The constructor casts slot 22 to CheckBox, so the
        // view type and that cast must change together.
        sViewsWithIds.put(R.id.activity_log_switch, 22);
        sViewsWithIds.put(R.id.version_tv, 23);
        sViewsWithIds.put(R.id.version_code_tv, 24);
    }
    public final LinearLayout mboundView0;

    public ActivityDebugSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 25 must equal the IncludedLayouts size above and exceed the highest slot, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityDebugSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of ActivityDebugSettingsBinding, not slot order.
        // Slot 6, the confirm button, comes first and slot 22, the log switch, second. The 1 is
        // the one observed field: the title binding.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (CheckBox) bindings[22]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[19]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            );
        // Registering the title lets its changes reach onFieldChange as local field 0.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the layout's tag on the root view; setRootTag then marks the root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only flag 1 and replaces the all-ones start value from the field
                // initializer.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated here as well, since executeBindings only runs the title's
        // pending bindings.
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
        // Work still pending in the title counts as pending here.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title gets the same owner, so its observers follow this screen's lifecycle.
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
        // Only field id 0, the all-properties change, marks the title dirty; other ids return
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
            // Flags are cleared under the lock before the title runs, so a change arriving
            // meanwhile sets a flag anew instead of being lost.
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
