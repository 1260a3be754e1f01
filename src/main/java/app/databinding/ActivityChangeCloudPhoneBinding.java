package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.index.CloudViewModule;

/**
 * Binding for activity_change_cloud_phone: the root at slot 0, then the included title and the views found by id,
 * then the views tagged binding_6 to binding_11 that show the view model's preview and rule fields.
 */
public class ActivityChangeCloudPhoneBinding extends ChangeCloudPhoneBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the included layouts follow, then the views found by id.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_no_status_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_no_status_bar});
        // Slots 6 to 11 are not listed here. mapBindings finds them by their binding tags, and the
        // size of 12 covers them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_save_data, 2);
        sViewsWithIds.put(R.id.ll_save_data, 3);
        sViewsWithIds.put(R.id.tv_cs, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }
    public final LinearLayout mboundView0;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;
    public final TextView mboundView10;
    public final TextView mboundView11;

    public ActivityChangeCloudPhoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityChangeCloudPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the title, 1 to 7 the view model's observable fields.
        super(bindingComponent, root, 8
            , (AppCompatCheckBox) bindings[2]
            , (LayoutTitleNoStatusBarBinding) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView11 = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all flag, and it also forces the view model's views to be
                // set on the next pass.
                mDirtyFlags = 0x4L;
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
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model. Any other id is refused with false.
        if (1 == variableId) {
            setViewModel((CloudViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CloudViewModule viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 0x2 marks the view model for the next pass, and notifyPropertyChanged(1) tells
            // this binding's listeners that the variable changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutTitleChanged((LayoutTitleNoStatusBarBinding) object, fieldId);
        }
        // A view model field changed: its views are set again.
        synchronized(this) {
                // Any local field other than the title is one of the seven view model fields, so
                // every such change returns true.
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    public final boolean onLayoutTitleChanged(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloudViewModule viewModel = mViewModel;
        // 0x6 covers both the view model flag and the invalidate-all flag. A title-only change
        // (0x1 & 0x6 = 0) leaves these views alone. With a null view model, nothing is set or
        // registered.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // Field i is registered at local id i, so its changes come back through onFieldChange
            // with that id.
            updateRegistration(1, viewModel.cloudPhoneCount);
            updateRegistration(2, viewModel.cloudPhoneName);
            updateRegistration(3, viewModel.notSupportCloudPhoneName);
            updateRegistration(4, viewModel.canChangeDeviceTitleVisibility);
            updateRegistration(5, viewModel.canChangeDeviceContentVisibility);
            updateRegistration(6, viewModel.ruleTitle);
            updateRegistration(7, viewModel.ruleContent);
            // The count is formatted into change_cloud_phone_count, using the root view's context.
            TextViewBindingAdapter.setText(mboundView6, getRoot().getContext().getString(R.string.change_cloud_phone_count, viewModel.cloudPhoneCount.get()));
            TextViewBindingAdapter.setText(mboundView7, viewModel.cloudPhoneName.get());
            // Only the visibility of mboundView8 is bound here, and no text is set for it.
            mboundView8.setVisibility(viewModel.canChangeDeviceTitleVisibility.get());
            TextViewBindingAdapter.setText(mboundView9, viewModel.notSupportCloudPhoneName.get());
            mboundView9.setVisibility(viewModel.canChangeDeviceContentVisibility.get());
            TextViewBindingAdapter.setText(mboundView10, viewModel.ruleTitle.get());
            TextViewBindingAdapter.setText(mboundView11, viewModel.ruleContent.get());
        }
        // The title is bound on every pass, whatever flags were set.
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): viewModel and its fields
        flag 2 (0x4L): null
    flag mapping end*/
}
