/*
 * Binds a form layout with one included title bar and seven id-tagged views. These are found in
 * one mapBindings pass and passed to the ForgetPasswordBinding constructor, while the root
 * LinearLayout is kept in this class as llRoot. No variables are bound, so the only state is
 * mDirtyFlags. invalidateAll sets it and requests a rebind, and executeBindings clears it and then
 * runs the included title's bindings. Lifecycle owner, invalidation and pending checks are passed
 * on to layoutTitle so the title refreshes together with this screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class ActivityForgetPwdBindingImpl extends ForgetPasswordBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * The root view from slot 0, kept here because the superclass constructor has no parameter for
     * it.
     */
    public final LinearLayout llRoot;

    public long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 is llRoot, 1 the included title binding, 2 to 8 the ids mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_title_no_status_bar"}, new int[] {1}, new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_phone_num_edt, 2);
        sViewsWithIds.put(R.id.activity_login_code_cyt, 3);
        sViewsWithIds.put(R.id.activity_forget_code_edt, 4);
        sViewsWithIds.put(R.id.activity_get_code_tv, 5);
        sViewsWithIds.put(R.id.activity_new_pwd_edt, 6);
        sViewsWithIds.put(R.id.activity_agreement_tv, 7);
        sViewsWithIds.put(R.id.activity_confirm_btn, 8);
    }

    public ActivityForgetPwdBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    public ActivityForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the title binding. Views are passed in the superclass's
        // parameter order, so bindings[7] for activity_agreement_tv leads.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (WSTextView) bindings[8]
            , (EditText) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (EditText) bindings[6]
            , (EditText) bindings[2]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            );
        this.setContainedBinding(layoutTitle);
        // Assigned after super() because a final field of this class can only be set in its
        // constructor, and the superclass constructor must run first.
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits with 0x2, the bit that stands for a full invalidation.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the title too makes both refresh in the same pass.
        layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, since executeBindings() executes it.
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
        // fieldId 0 means the whole title binding changed; any other id is ignored and reported as
        // unhandled.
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
            // Flags are cleared before the title runs, so a change raised during its execution
            // schedules another pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.layoutTitle);
    }

    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
