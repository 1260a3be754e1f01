/*
 * Provides the concrete binding for activity_device_clone_template. It maps five view slots, fills
 * the abstract class's fields from them and keeps the included title binding in step with its own
 * lifecycle and rebinding. The constructor calls mapBindings with the static include and id
 * tables, assigns the casts, registers layoutTitle as a contained binding and then calls
 * invalidateAll. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each
 * forward to layoutTitle, so the title's work happens whenever this binding's work does.
 * mDirtyFlags is the shared state: bit 0x1 records a change reported by the title binding, and bit
 * 0x2 records a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kingnunu.cloudphone.R;

public class ActivityDeviceCloneTemplateBindingImpl extends ActivityDeviceCloneTemplateBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the slot count passed to mapBindings. Slot 0 is the root, slot 1 is
        // the include and slots 2 to 4 come from the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        String[] includedLayoutProperties = {
        "layout_title_no_status_bar"};
        int[] includes0 = {
        1};
        int[] layouts0 = {
        R.layout.layout_title_no_status_bar};
        // This records that the view in slot 0 contains, at slot 1, an include of
        // layout_title_no_status_bar, so mapBindings places that layout's binding in bindings[1].
        sIncludes.setIncludes(0, includedLayoutProperties, includes0, layouts0);
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is mapped to its slot. The constructor relies on this order: tv_use_template
        // sits in slot 3 and tv_create_template in slot 4.
        sViewsWithIds.put(R.id.rv_template, 2);
        sViewsWithIds.put(R.id.tv_use_template, 3);
        sViewsWithIds.put(R.id.tv_create_template, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDeviceCloneTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This constructor walks the root once to fill a five-element array and then hands the
        // array to the array-taking constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceCloneTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is createTemplate then useTemplate, so slot 4 is passed
        // before slot 3. Swapping these would put each text view in the other's field.
        super(bindingComponent, root, 1
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[4]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[3]
            );
        // Registering the included binding as contained lets it share this binding's lifecycle
        // owner and rebinding schedule.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the root carry this binding as its tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones value that the field initializer set just before this body
        // ran, leaving only 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 marks the whole layout as needing a rebind. The title is then
                // invalidated as well, so both get rebound.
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
        // Pending work counts even when this binding's own flags are clear, as long as the
        // included title still has any.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored here, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the title's bindings run. A change flagged
            // during that run therefore stays set and triggers a later rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title, which is the only observed field given the count of
        // 1 passed in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutTitle(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from the title sets bit 0x1 and returns true to request a rebind. Any
            // other id returns false and leaves the flags unchanged.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
