/*
 * Provides the concrete binding behind ActivityAliimHelpBinding. It maps five view slots: a
 * ConstraintLayout root, an included layout_title binding, a WebView, a loading container and a
 * CommonLoadingView. The constructor runs mapBindings with the static tables, passes the casts to
 * the parent, registers layoutTitle as a contained binding and calls invalidateAll. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner all forward to layoutTitle.
 * mDirtyFlags records a title change in bit 0x1 and a full invalidation in bit 0x2.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kingnunu.cloudphone.R;

public class LayoutWebviewBindingImpl extends ActivityAliimHelpBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized for five slots. Slot 0 is the root and holds the include at slot 1;
        // slots 2 to 4 come from the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        String[] includedLayoutProperties = {
        "layout_title"};
        int[] includes0 = {
        1};
        int[] layouts0 = {
        R.layout.layout_title};
        // This entry tells mapBindings to place the binding of the included layout_title in
        // bindings[1], which the constructor casts to LayoutTitleBinding.
        sIncludes.setIncludes(0, includedLayoutProperties, includes0, layouts0);
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is the WebView, slot 3 the loading container and slot 4 the loading view,
        // matching the casts in the constructor.
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.loading_llyt, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public LayoutWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed to the parent here rather than kept in its own field. The
        // parent's order puts slot 3 and slot 4 before the root and slot 2.
        super(bindingComponent, root, 1
            , (LayoutTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.smart.oem.client.view.CommonLoadingView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.webkit.WebView) bindings[2]
            );
        // Registering the title as contained ties its lifecycle owner and rebinding to this
        // binding.
        setContainedBinding(this.layoutTitle);
        // The root's tag is cleared so that setRootTag can store this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        // This replaces the all-ones field initializer with 0x2 and invalidates the title as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Pending work is also reported when only the included title still needs binding.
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
            // Flags are cleared under the lock first, so a change reported while the title rebinds
            // sets a flag again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed, which matches the field count of 1
        // passed to the parent.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from the title sets bit 0x1 and returns true. Other ids return false
            // and change nothing.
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
