package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;

/**
 * Binding for activity_modify_phone: the root at slot 0, then the included title and the views found by id; it has no variables.
 */
public class ActivityModifyPhoneBindingImpl extends ActivityModifyPhoneBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included layouts follow, then the views found by id.
        sIncludes = new IncludedLayouts(21);
        // There are 21 slots: the root at 0, the title at 1 and 19 views at slots 2 to 20.
        sIncludes.setIncludes(0,
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_login_code_cyt, 2);
        sViewsWithIds.put(R.id.et_new_phone_num, 3);
        sViewsWithIds.put(R.id.et_verify_code_step2, 4);
        sViewsWithIds.put(R.id.et_verify_code_step3, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.iv_icon_code, 7);
        sViewsWithIds.put(R.id.ll_rebind_success, 8);
        sViewsWithIds.put(R.id.ll_step1, 9);
        sViewsWithIds.put(R.id.ll_step2, 10);
        sViewsWithIds.put(R.id.ll_step3, 11);
        sViewsWithIds.put(R.id.tv_bind, 12);
        sViewsWithIds.put(R.id.tv_change_phone, 13);
        sViewsWithIds.put(R.id.tv_contact_custom_service, 14);
        sViewsWithIds.put(R.id.tv_countdown, 15);
        sViewsWithIds.put(R.id.tv_get_code_step2, 16);
        sViewsWithIds.put(R.id.tv_get_code_step3, 17);
        sViewsWithIds.put(R.id.tv_next_step, 18);
        sViewsWithIds.put(R.id.tv_phone_num_step1, 19);
        sViewsWithIds.put(R.id.tv_phone_num_step2, 20);
    }
    public final LinearLayout mboundView0;

    public ActivityModifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // This must equal the size given to IncludedLayouts, one more than the highest slot, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityModifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityModifyPhoneBinding's parameter order, not slot order. The title
        // at slot 1 comes seventh, after the image views at slots 6 and 7. The 1 counts the title
        // as the single observed field.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            );
        // Registering the title makes its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the layout tag on the root before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves flag 1 set and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending title flag 0x1 is dropped;
                // executeBindings runs the title in any case.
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
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // With no variables, any id reads as set and the value is unused.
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
        // Id 0 marks the title dirty; any other id leaves the flags alone and returns false.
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
            // Clearing before the title runs keeps a change made during that run pending.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; it only runs the title's pending bindings.
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
