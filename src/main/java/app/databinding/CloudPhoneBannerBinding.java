/*
 * Binds a banner layout that has no variables and no observed fields. The constructor maps six
 * views from the inflated tree into slots, hands slots 1 to 5 to the superclass and keeps the root
 * in llRoot, then marks itself dirty. Its binding pass only clears the dirty flag, so the class
 * serves as a holder of typed views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.view.DotListBlackView;

public class CloudPhoneBannerBinding extends CloudDemoBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-bind bits; the initial -1 is replaced by 1 when the constructor calls
     * invalidateAll().
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout llRoot;

    public CloudPhoneBannerBinding(DataBindingComponent bindingComponent, View root){
        // Array size 6 covers slot 0 for the root plus the five ids registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CloudPhoneBannerBinding(DataBindingComponent context, View root, Object[] bindings) {
        super(context, root, 0, (RecyclerView)bindings[5], (DotListBlackView)bindings[3], (FrameLayout)bindings[1], (LinearLayout)bindings[4], (ViewPager2)bindings[2]);
        this.llRoot = (LinearLayout)bindings[0];
        // Clears the root's binding tag once mapping is done; setRootTag then stores this binding
        // on the root view.
        this.llRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_banner, 1);
        sViewsWithIds.put(R.id.vp2_banner, 2);
        sViewsWithIds.put(R.id.dl_banner, 3);
        sViewsWithIds.put(R.id.ll_fragment, 4);
        sViewsWithIds.put(R.id.cloud_phone_data_rv, 5);
    }
}
