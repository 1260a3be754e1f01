/*
 * Binds the views of a screen with 22 tracked nodes. Slot 0 is the root LinearLayout, slot 1 is an
 * included title binding, and slots 2 to 21 are the views listed in sViewsWithIds. The
 * two-argument constructor has ViewDataBinding.mapBindings fill an Object array from those tables,
 * and the three-argument constructor casts each slot and hands it to the superclass. Bits in
 * mDirtyFlags, guarded by synchronizing on this, record pending work. invalidateAll sets them, and
 * executeBindings clears them and runs the title binding, which is the only bound content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class AuthorAccountBinding extends ActivityAuthorPhoneBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 22 must equal the node count passed to mapBindings in the constructor. The
        // include is attached under node 0, the root, and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0
            , new String[] {"layout_title_no_status_bar"}
            , new int[] {1}
            , new int[] {R.layout.layout_title_no_status_bar});
        // Each entry maps a view id to its slot in the bindings array, and the constructor casts
        // those slots. Adding a view means giving it a free index and raising the count 22 in both
        // places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.phone_id_tv, 3);
        sViewsWithIds.put(R.id.llyt_remain_time, 4);
        sViewsWithIds.put(R.id.remain_time_tv, 5);
        sViewsWithIds.put(R.id.choose_tv, 6);
        sViewsWithIds.put(R.id.author_type_account_cb, 7);
        sViewsWithIds.put(R.id.author_account_plane_llyt, 8);
        sViewsWithIds.put(R.id.author_account_edt, 9);
        sViewsWithIds.put(R.id.set_author_day_edt, 10);
        sViewsWithIds.put(R.id.author_type_code_cb, 11);
        sViewsWithIds.put(R.id.author_account_line2, 12);
        sViewsWithIds.put(R.id.author_code_plane_llyt, 13);
        sViewsWithIds.put(R.id.set_author_day2_edt, 14);
        sViewsWithIds.put(R.id.activity_author_agreement_tip1_llyt, 15);
        sViewsWithIds.put(R.id.author_agreement_tip1_cb, 16);
        sViewsWithIds.put(R.id.activity_agreement_tv, 17);
        sViewsWithIds.put(R.id.activity_author_agreement_tip2_llyt, 18);
        sViewsWithIds.put(R.id.author_agreement_tip2_cb, 19);
        sViewsWithIds.put(R.id.activity_agreement2_tv, 20);
        sViewsWithIds.put(R.id.confirm_btn, 21);
    }
    // bit 0: layoutTitle changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public AuthorAccountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 22-element array indexed as in the static tables,
        // so each cast below depends on those indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public AuthorAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is layoutTitle, as
        // onFieldChange expects. Arguments follow the superclass parameter order, not slot order:
        // slot 20 goes first, slot 17 second.
        super(bindingComponent, root, 1
            , (TextView) bindings[20]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[18]
            , (EditText) bindings[9]
            , (View) bindings[12]
            , (LinearLayout) bindings[8]
            , (AppCompatCheckBox) bindings[16]
            , (AppCompatCheckBox) bindings[19]
            , (LinearLayout) bindings[13]
            , (AppCompatCheckBox) bindings[7]
            , (AppCompatCheckBox) bindings[11]
            , (WSTextView) bindings[6]
            , (WSTextView) bindings[21]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[4]
            , (WSTextView) bindings[2]
            , (WSTextView) bindings[3]
            , (WSTextView) bindings[5]
            , (EditText) bindings[14]
            , (EditText) bindings[10]
            );
        // Registering layoutTitle as a contained binding ties its lifecycle and rebinding to this
        // one.
        this.setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then associates root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding starts invalidated, so the included title gets a binding pass before
        // anything else triggers one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it drops a pending bit 0, because the full
                // rebind covers that case.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated before requestRebind so that both are pending when the
        // scheduled pass runs.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means this binding has work. Otherwise the answer depends only on
            // the included title.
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
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the pass, so a change arriving during the
            // pass sets bits again and is not lost.
            mDirtyFlags = 0;
        }
        // Nothing in this layout has its own bound expressions, so the pass only runs the title
        // binding's pending bindings.
        ViewDataBinding.executeBindingsOn(this.layoutTitle);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included title observes under the same lifecycle as this
        // screen.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is layoutTitle, the only observed field. Any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // 0 marks a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // Returning true tells the caller that a rebind is needed. Other field ids
                        // fall through to false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
            public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet every id is reported as handled.
        boolean variableSet = true;
                return variableSet;
    }
}
