package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.view.DotListBlackView;

/**
 * Binding for fragment_cloud: the root at slot 0, then the views found by id; it has no variables.
 */
public class FragmentCloudBinding extends CloudFragmentBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id follow.
        sIncludes = null;
        // Thirteen ids take slots 1 to 13, and the slot count passed to mapBindings is derived
        // from the largest of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud_phone_data1_vp, 1);
        sViewsWithIds.put(R.id.cloud_phone_data2_vp, 2);
        sViewsWithIds.put(R.id.cloud_phone_data_rv, 3);
        sViewsWithIds.put(R.id.dl_banner, 4);
        sViewsWithIds.put(R.id.fl_banner, 5);
        sViewsWithIds.put(R.id.index_group_all, 6);
        sViewsWithIds.put(R.id.index_group_all_iv, 7);
        sViewsWithIds.put(R.id.index_mode_change, 8);
        sViewsWithIds.put(R.id.index_more, 9);
        sViewsWithIds.put(R.id.index_refresh, 10);
        sViewsWithIds.put(R.id.ll_devices_menu, 11);
        sViewsWithIds.put(R.id.ll_fragment, 12);
        sViewsWithIds.put(R.id.vp2_banner, 13);
    }
    public final LinearLayout mboundView0;

    public FragmentCloudBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the largest slot (13) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentCloudBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. Slots 1, 2 and 13 are ViewPager2, 3 is
        // a RecyclerView and 4 is a DotListBlackView. A mismatch throws ClassCastException when
        // the binding is built.
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[1]
            , (ViewPager2) bindings[2]
            , (RecyclerView) bindings[3]
            , (DotListBlackView) bindings[4]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (ViewPager2) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x1 exists, so plain assignment is enough.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * There are no variables, yet every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
