/*
 * Binds a layout that embeds a title bar as a nested binding, with a RecyclerView and a confirm
 * text as its other mapped views. The constructor maps four slots, with the include in slot 1, and
 * links the child through setContainedBinding. Invalidating, checking for pending work, setting
 * the lifecycle owner and executing bindings each handle this binding's own dirty bits and then
 * forward to the child. There are no variables, so a binding pass only clears flags and runs the
 * child's pending bindings.
 */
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

public class GroupDeviceBinding extends ChooseActivationCodeDeviceBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LinearLayout llRoot;

    public GroupDeviceBinding(DataBindingComponent context, View root){
        this(context, root, mapBindings(context, root, 4, sIncludes, sViewsWithIds));
    }

    public GroupDeviceBinding(DataBindingComponent context, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included title binding, which
        // onFieldChange routes to onChangeLayoutTitle.
        super(context, root, 1, (LayoutTitleNoStatusBarBinding)bindings[1], (RecyclerView)bindings[2], (WSTextView)bindings[3]);
        setContainedBinding(this.layoutTitle);
        this.llRoot = (LinearLayout)bindings[0];
        this.llRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit value 2 marks a full rebind and is kept apart from bit value 1, which a title
            // change sets.
            this.mDirtyFlags = 2L;
        }

        this.layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work inside the included title counts as pending here, because executeBindings()
        // runs the child as well.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title binding observes LiveData under the same lifecycle.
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
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }

        // Runs after the flags are cleared; executeBindingsOn lets the child bind its own pending
        // changes.
        executeBindingsOn(this.layoutTitle);
    }

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_title_no_status_bar"}, new int[]{1}, new int[]{R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_group_device, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }
}
