/*
 * Concrete binding for a layout that includes a title bar and has views phone_num_tv,
 * account_id_tv, iv_icon_code, code_edt, get_code_tv and confirm_btn. It extends
 * AccountCancelBinding and fills that parent's fields. The eight-slot map holds the root in slot 0
 * and the title binding in slot 1. Each invalidation, pending check, lifecycle owner change and
 * execution is also forwarded to layoutTitle. Bit 0x2 marks a full invalidation, and bit 0x1 marks
 * a change in the included title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class GetCodeBindingImpl extends AccountCancelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root, the included title and the six ids below, numbered 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[] {"layout_title_no_status_bar"},
                new int[] {1},
                new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_num_tv, 2);
        sViewsWithIds.put(R.id.account_id_tv, 3);
        sViewsWithIds.put(R.id.iv_icon_code, 4);
        sViewsWithIds.put(R.id.code_edt, 5);
        sViewsWithIds.put(R.id.get_code_tv, 6);
        sViewsWithIds.put(R.id.confirm_btn, 7);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public GetCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public GetCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, slot 3
        // (account_id_tv) is passed first and slot 5 (code_edt) second.
        super(bindingComponent, root, 1
            , (WSTextView) bindings[3]
            , (EditText) bindings[5]
            , (WSTextView) bindings[7]
            , (WSTextView) bindings[6]
            , (ImageView) bindings[4]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (TextView) bindings[2]
            );
        // Without this link, changes inside the included title would not reach onFieldChange here.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Both this binding and the title become dirty, so one rebind refreshes both.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe lifecycle-aware data on its own.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutTitle(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: with flags at 0 after an execute, a whole-object change in the
                    // title makes them 0x1, so hasPendingBindings returns true until the next
                    // executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first under the lock, then the included title executes its own pending
        // bindings.
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_title
        flag 1 (0x2L): null
    flag mapping end*/
}
