/*
 * Binds a login form layout of twenty-six slots that includes a title bar as a nested binding. The
 * constructor casts each mapped slot to its view type for the superclass, links the title binding,
 * clears the root's tag and schedules a first rebind. Dirty tracking uses two bits: 2 for a full
 * rebind and 1 for a change reported by the title binding. executeBindings() clears both bits and
 * delegates to the title, since the form itself declares no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;

public class LoginBindingImpl extends LoginBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root){
        // 26 slots: slot 0 is the root LinearLayout, slot 1 the included title, and slots 2 to 25
        // the ids from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }



    public LoginBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example, slot 22 (activity_login_btn) is the sixth view argument.
        super(context, root, 1, (AppCompatCheckBox)bindings[20], (TextView)bindings[21], (LinearLayout)bindings[19], (TextView)bindings[18], (TextView)bindings[12], (TextView)bindings[22], (LinearLayout)bindings[9], (EditText)bindings[11], (LinearLayout)bindings[13], (EditText)bindings[15], (ImageView)bindings[25], (TextView)bindings[24], (EditText)bindings[6], (ImageView)bindings[7], (ImageView)bindings[17], (ImageView)bindings[10], (ImageView)bindings[14], (ImageView)bindings[4], (ImageView)bindings[16], (ImageView)bindings[8], (LayoutTitleNoStatusBarBinding)bindings[1], (LinearLayout)bindings[23], (LinearLayout)bindings[0], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[2]);
        // Registers the title as a child binding, so rebind requests from the title are routed
        // through this binding.
        this.setContainedBinding(this.layoutTitle);
        this.parentLlyt.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // Also invalidates the title so its own views rebind in the same pass.
        this.layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock that onChangeLayoutTitle also takes; the child is
            // queried after the lock is released.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeLayoutTitle((LayoutTitleNoStatusBarBinding)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeLayoutTitle(LayoutTitleNoStatusBarBinding binding, int fieldId) {
        // Returning true tells the framework this binding needs a rebind; bit 1 stays set until
        // executeBindings() clears it.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set and nothing is stored, since the form layout declares
        // no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }

        executeBindingsOn(this.layoutTitle);
    }


    static {
        sIncludes = new IncludedLayouts(26);
        // The include sits under the root (slot 0) and binds layout_title_no_status_bar into slot
        // 1.
        sIncludes.setIncludes(0, new String[]{"layout_title_no_status_bar"}, new int[]{1}, new int[]{R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        // Each id must keep the slot the constructor casts it from; for example, slot 20 must stay
        // the AppCompatCheckBox activity_agreement_cb.
        sViewsWithIds.put(R.id.tv_login_title, 2);
        sViewsWithIds.put(R.id.tv_login_sub_title, 3);
        sViewsWithIds.put(R.id.iv_icon_tel, 4);
        sViewsWithIds.put(R.id.tv_country_code, 5);
        sViewsWithIds.put(R.id.activity_phone_num_edt, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.iv_select, 8);
        sViewsWithIds.put(R.id.activity_login_code_cyt, 9);
        sViewsWithIds.put(R.id.iv_icon_code, 10);
        sViewsWithIds.put(R.id.activity_login_code_edt, 11);
        sViewsWithIds.put(R.id.activity_get_code_tv, 12);
        sViewsWithIds.put(R.id.activity_login_pwd_clt, 13);
        sViewsWithIds.put(R.id.iv_icon_password, 14);
        sViewsWithIds.put(R.id.activity_login_pwd_edt, 15);
        sViewsWithIds.put(R.id.iv_pwd_clear, 16);
        sViewsWithIds.put(R.id.iv_eyes, 17);
        sViewsWithIds.put(R.id.activity_forget_pwd_tv, 18);
        sViewsWithIds.put(R.id.activity_code_login_agreement_llyt, 19);
        sViewsWithIds.put(R.id.activity_agreement_cb, 20);
        sViewsWithIds.put(R.id.activity_agreement_tv, 21);
        sViewsWithIds.put(R.id.activity_login_btn, 22);
        sViewsWithIds.put(R.id.ll_switch, 23);
        sViewsWithIds.put(R.id.activity_login_type_tv, 24);
        sViewsWithIds.put(R.id.activity_login_switch_iv, 25);
    }

}
