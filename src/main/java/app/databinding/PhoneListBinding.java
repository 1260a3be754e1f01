/*
 * Binds a grid of nine included layout_phone_9item layouts, set three to a row in three
 * LinearLayouts under a LinearLayout root. The constructor maps 13 slots, passes the nine child
 * bindings to the parent class, and links each child as contained. A change in child n sets bit
 * 1<<n, and a full refresh sets 0x200. No expressions are bound here: invalidating, lifecycle
 * owners and executing bindings are fanned out to all nine children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public class PhoneListBinding extends Phone9ItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 3 are the row layouts, and the rows include children in
        // slots 4 to 6, 7 to 9 and 10 to 12.
        sIncludes =  new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[]{"layout_phone_9item", "layout_phone_9item", "layout_phone_9item"},
            new int[]{4, 5, 6},
            new int[]{R.layout.layout_phone_9item, R.layout.layout_phone_9item, R.layout.layout_phone_9item});
        sIncludes.setIncludes(2, 
            new String[]{"layout_phone_9item", "layout_phone_9item", "layout_phone_9item"},
            new int[]{7, 8, 9},
            new int[]{R.layout.layout_phone_9item, R.layout.layout_phone_9item, R.layout.layout_phone_9item});
        sIncludes.setIncludes(3, 
            new String[]{"layout_phone_9item", "layout_phone_9item", "layout_phone_9item"},
            new int[]{10, 11, 12},
            new int[]{R.layout.layout_phone_9item, R.layout.layout_phone_9item, R.layout.layout_phone_9item});
        // No views are matched by id; every mapped view is either a row container or an include.
        sViewsWithIds = null;
    }
    /**
     * The constructor's invalidateAll replaces this with 0x200.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.LinearLayout mboundView2;
    public final android.widget.LinearLayout mboundView3;

    public PhoneListBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover the root, the three rows and the nine child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public PhoneListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observed local fields, one for each child binding; slots 4 to 12 are passed in order.
        super(bindingComponent, root, 9
            , (LayoutPhone9itemBinding) bindings[4]
            , (LayoutPhone9itemBinding) bindings[5]
            , (LayoutPhone9itemBinding) bindings[6]
            , (LayoutPhone9itemBinding) bindings[7]
            , (LayoutPhone9itemBinding) bindings[8]
            , (LayoutPhone9itemBinding) bindings[9]
            , (LayoutPhone9itemBinding) bindings[10]
            , (LayoutPhone9itemBinding) bindings[11]
            , (LayoutPhone9itemBinding) bindings[12]
            );
        // Each call ties one child to a local field id, so its changes reach onFieldChange; a
        // child left unlinked here would never mark this binding dirty.
        setContainedBinding(this.layoutIndex0);
        setContainedBinding(this.layoutIndex1);
        setContainedBinding(this.layoutIndex2);
        setContainedBinding(this.layoutIndex3);
        setContainedBinding(this.layoutIndex4);
        setContainedBinding(this.layoutIndex5);
        setContainedBinding(this.layoutIndex6);
        setContainedBinding(this.layoutIndex7);
        setContainedBinding(this.layoutIndex8);
        // The four containers keep no tag after mapping; only the children carry bindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is 1<<9, one bit above the nine child bits 0x1 to 0x100.
                mDirtyFlags = 0x200L;
        }
        // Every child is invalidated, so the next pass rebinds all nine layouts and not just this
        // binding.
        layoutIndex0.invalidateAll();
        layoutIndex1.invalidateAll();
        layoutIndex2.invalidateAll();
        layoutIndex3.invalidateAll();
        layoutIndex4.invalidateAll();
        layoutIndex5.invalidateAll();
        layoutIndex6.invalidateAll();
        layoutIndex7.invalidateAll();
        layoutIndex8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first; the children are then checked in order, and the first one
        // with pending work returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutIndex0.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex1.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex2.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex3.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex4.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex5.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex6.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex7.hasPendingBindings()) {
            return true;
        }
        if (layoutIndex8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared here, so every id reports as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so all nine share one lifecycle with this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutIndex0.setLifecycleOwner(lifecycleOwner);
        layoutIndex1.setLifecycleOwner(lifecycleOwner);
        layoutIndex2.setLifecycleOwner(lifecycleOwner);
        layoutIndex3.setLifecycleOwner(lifecycleOwner);
        layoutIndex4.setLifecycleOwner(lifecycleOwner);
        layoutIndex5.setLifecycleOwner(lifecycleOwner);
        layoutIndex6.setLifecycleOwner(lifecycleOwner);
        layoutIndex7.setLifecycleOwner(lifecycleOwner);
        layoutIndex8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 8 stand for the nine children; any other id falls through and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutIndex0((LayoutPhone9itemBinding) object, fieldId);
            case 1 :
                return onChangeLayoutIndex1((LayoutPhone9itemBinding) object, fieldId);
            case 2 :
                return onChangeLayoutIndex2((LayoutPhone9itemBinding) object, fieldId);
            case 3 :
                return onChangeLayoutIndex3((LayoutPhone9itemBinding) object, fieldId);
            case 4 :
                return onChangeLayoutIndex4((LayoutPhone9itemBinding) object, fieldId);
            case 5 :
                return onChangeLayoutIndex5((LayoutPhone9itemBinding) object, fieldId);
            case 6 :
                return onChangeLayoutIndex6((LayoutPhone9itemBinding) object, fieldId);
            case 7 :
                return onChangeLayoutIndex7((LayoutPhone9itemBinding) object, fieldId);
            case 8 :
                return onChangeLayoutIndex8((LayoutPhone9itemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutIndex0(LayoutPhone9itemBinding LayoutIndex0, int fieldId) {
        // Field id 0 sets this child's bit. For example, child 5 sets 0x20, which is 1<<5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutIndex1(LayoutPhone9itemBinding LayoutIndex1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutIndex2(LayoutPhone9itemBinding LayoutIndex2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutIndex3(LayoutPhone9itemBinding LayoutIndex3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutIndex4(LayoutPhone9itemBinding LayoutIndex4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutIndex5(LayoutPhone9itemBinding LayoutIndex5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutIndex6(LayoutPhone9itemBinding LayoutIndex6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutIndex7(LayoutPhone9itemBinding LayoutIndex7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutIndex8(LayoutPhone9itemBinding LayoutIndex8, int fieldId) {
        // Child 8 sets 0x100, the highest child bit, just below the full-refresh bit 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No flag is tested before clearing, because every pass runs all nine children whatever
        // changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children execute in index order, 0 to 8, which is the order they are declared in.
        executeBindingsOn(layoutIndex0);
        executeBindingsOn(layoutIndex1);
        executeBindingsOn(layoutIndex2);
        executeBindingsOn(layoutIndex3);
        executeBindingsOn(layoutIndex4);
        executeBindingsOn(layoutIndex5);
        executeBindingsOn(layoutIndex6);
        executeBindingsOn(layoutIndex7);
        executeBindingsOn(layoutIndex8);
    }
}
