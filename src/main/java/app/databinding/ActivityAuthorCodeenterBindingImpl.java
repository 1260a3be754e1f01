package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;

/**
 * Binding for activity_author_codeenter: the root at slot 0, then the included title and the views found by id; it has no variables.
 */
public class ActivityAuthorCodeenterBindingImpl extends ActivityAuthorCodeenterBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included layouts follow, then the views found by id.
        sIncludes = new IncludedLayouts(7);
        // Index 0 is the root's slot; the title goes into slot 1 and the five views found by id
        // into slots 2 to 6.
        sIncludes.setIncludes(0,
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_agreement2_tv, 2);
        sViewsWithIds.put(R.id.activity_author_agreement_tip2_llyt, 3);
        sViewsWithIds.put(R.id.author_agreement_tip2_cb, 4);
        sViewsWithIds.put(R.id.confirm_btn, 5);
        sViewsWithIds.put(R.id.set_code_edt, 6);
    }
    public final LinearLayout mboundView0;

    public ActivityAuthorCodeenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 7 covers the root, the title and five views, and must stay one above the
        // highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAuthorCodeenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, so the title from slot 1 comes fifth,
        // between slots 5 and 6.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (AppCompatCheckBox) bindings[4]
            , (TextView) bindings[5]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (EditText) bindings[6]
            );
        // Registering the title lets its changes reach onFieldChange as local field id 0.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the general invalidate bit; the title bit 0x1 is set only on a title
                // change.
                mDirtyFlags = 0x2L;
        }
        // The included title is invalidated too, so a full refresh covers both layouts.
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
        // Pending work in the included title counts as pending here as well.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and ignored, since the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title gets the same lifecycle owner as this binding.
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
        // Field id 0 marks the whole title binding as changed and sets flag 0x1.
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
            mDirtyFlags = 0;
        }
        // The included title is bound after this binding clears its own flags.
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
