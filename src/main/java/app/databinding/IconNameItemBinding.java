/*
 * Binds an item layout with a LinearLayout root, an image and a text view; nothing is included,
 * observed or bound to variables. mapBindings fills three slots (root at 0, image at 1, text at 2)
 * that go to the superclass constructor. The rebind cycle only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public class IconNameItemBinding extends DeviceManagerIconBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_iv, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
    }

    public IconNameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, so any new view by ID needs a slot 3 and a count of 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    public IconNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is also passed up, and the superclass exposes it as iconLlyt, used
        // below.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.iconLlyt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit stands for the whole layout being stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change makes the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are updated; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // pending rebind flags
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
