/*
 * Displays seven ObservableField<String> values of SetNewDeviceDetailViewModel in seven text
 * views. Each field owns a dirty bit from 0x1 to 0x40, the view model itself owns 0x80, and
 * invalidateAll owns 0x100. The onChange handlers and setViewModel OR bits into mDirtyFlags and
 * lead to a rebind. executeBindings then takes and clears the bits under the lock, rereads and
 * re-registers listeners only on fields whose mask matched, and writes text only to the matching
 * views. The expected sequence is: a change sets bits, a rebind is requested, and executeBindings
 * consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.newdevice.SetNewDeviceDetailViewModel;

public class DialogSetNewDeviceDetailBindingImpl extends DialogSetNewDeviceDetailBinding {
    /**
     * No included layouts in this dialog.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Shows viewModel.phoneNum; mboundView2 to mboundView7 show brand, model, imei, androidId,
     * wifiMac and serialNo in that order.
     */
    public final WSTextView mboundView1;

    public final WSTextView mboundView2;

    public final WSTextView mboundView3;

    public final WSTextView mboundView4;

    public final WSTextView mboundView5;

    public final WSTextView mboundView6;

    public final WSTextView mboundView7;

    /**
     * Bits 0x1 to 0x40 mark the seven observable fields, 0x80 the view model and 0x100 a full
     * invalidation; starting at -1 sets all of them.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only tv_other_params and tv_back are mapped by id, to slots 8 and 9; the seven bound
        // text views in slots 1 to 7 are located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_other_params, 8);
        sViewsWithIds.put(R.id.tv_back, 9);
    }

    public DialogSetNewDeviceDetailBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // Ten slots: 0 is flParent, 1 to 7 the bound text views, 8 tv_other_params and 9 tv_back.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DialogSetNewDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per ObservableField; their ids 0 to 6 are the ones used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[0]
            , (TextView) bindings[9]
            , (WSTextView) bindings[8]
            );
        // Clears the root FrameLayout's tag after mapBindings has read it.
        this.flParent.setTag((Object) null);
        this.mboundView1 = (WSTextView) bindings[1];
        this.mboundView1.setTag("2");
        this.mboundView2 = (WSTextView) bindings[2];
        this.mboundView2.setTag("2");
        this.mboundView3 = (WSTextView) bindings[3];
        this.mboundView3.setTag("2");
        this.mboundView4 = (WSTextView) bindings[4];
        this.mboundView4.setTag("2");
        this.mboundView5 = (WSTextView) bindings[5];
        this.mboundView5.setTag("2");
        this.mboundView6 = (WSTextView) bindings[6];
        this.mboundView6.setTag("2");
        this.mboundView7 = (WSTextView) bindings[7];
        this.mboundView7.setTag("2");
        this.setRootTag(root);
        // Schedules the first full pass; if no view model has been set by then, each text view is
        // given null.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is bit 8; with bits 0 to 7 clear, each branch in executeBindings() still runs because
                // every mask includes 0x100.
                mDirtyFlags = 0x100L;
        }
        this.requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id returns false, so the caller learns the
        // value was not applied.
        if (1 == variableId) {
            setViewModel((SetNewDeviceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SetNewDeviceDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so a new model, or null, rereads all
            // seven fields and moves the listeners to the new model's fields.
            mDirtyFlags |= 0x80L;
        }
        // Tells property observers of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        // Schedules a rebind; values are read later in executeBindings(), not here.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 wifiMac, 1 phoneNum, 2 serialNo, 3
        // model, 4 brand, 5 imei, 6 androidId. A true result tells the runtime to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWifiMac((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePhoneNum((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSerialNo((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModel((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeBrand((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeImei((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeAndroidId((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what ObservableField.set reports; it sets bit 0x1, so the next pass rereads
     * wifiMac along with anything else already dirty.
     */
    public final boolean onChangeWifiMac(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for phoneNum with bit 0x2, which ends up in mboundView1.
     */
    public final boolean onChangePhoneNum(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSerialNo(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModel(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBrand(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImei(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAndroidId(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a change arriving during this pass sets
            // fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhoneNumGet = null;
        ObservableField<String> viewModelWifiMac = null;
        ObservableField<String> viewModelAndroidId = null;
        String viewModelWifiMacGet = null;
        ObservableField<String> viewModelSerialNo = null;
        String viewModelModelGet = null;
        ObservableField<String> viewModelImei = null;
        String viewModelSerialNoGet = null;
        String viewModelBrandGet = null;
        SetNewDeviceDetailViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelPhoneNum = null;
        String viewModelImeiGet = null;
        ObservableField<String> viewModelModel = null;
        ObservableField<String> viewModelBrand = null;
        String viewModelAndroidIdGet = null;

        // 0x1ff covers all nine bits; each inner mask is one field bit plus 0x80 and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Worked case: after only onChangePhoneNum, dirtyFlags is 0x2, so 0x181 & 0x2 is 0 and
            // wifiMac is neither reread nor re-registered, while the 0x182 branch matches.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    viewModelWifiMac = viewModel.wifiMac;
                }
                // Runs even when the field is null: updateRegistration drops the listener on
                // whatever was registered under id 0 and listens to the new object, if there is
                // one.
                updateRegistration(0, viewModelWifiMac);
                if (viewModelWifiMac != null) {
                    viewModelWifiMacGet = viewModelWifiMac.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneNum = viewModel.phoneNum;
                }
                updateRegistration(1, viewModelPhoneNum);
                if (viewModelPhoneNum != null) {
                    viewModelPhoneNumGet = viewModelPhoneNum.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    viewModelSerialNo = viewModel.serialNo;
                }
                updateRegistration(2, viewModelSerialNo);
                if (viewModelSerialNo != null) {
                    viewModelSerialNoGet = viewModelSerialNo.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    viewModelModel = viewModel.model;
                }
                updateRegistration(3, viewModelModel);
                if (viewModelModel != null) {
                    viewModelModelGet = viewModelModel.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    viewModelBrand = viewModel.brand;
                }
                updateRegistration(4, viewModelBrand);
                if (viewModelBrand != null) {
                    viewModelBrandGet = viewModelBrand.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    viewModelImei = viewModel.imei;
                }
                updateRegistration(5, viewModelImei);
                if (viewModelImei != null) {
                    viewModelImeiGet = viewModelImei.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    viewModelAndroidId = viewModel.androidId;
                }
                updateRegistration(6, viewModelAndroidId);
                if (viewModelAndroidId != null) {
                    viewModelAndroidIdGet = viewModelAndroidId.get();
                }
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its value was
        // read in this pass; with dirtyFlags 0x2 only mboundView1 is updated.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelBrandGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelModelGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelImeiGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelAndroidIdGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelWifiMacGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelSerialNoGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.wifiMac
        flag 1 (0x2L): viewModel.phoneNum
        flag 2 (0x4L): viewModel.serialNo
        flag 3 (0x8L): viewModel.model
        flag 4 (0x10L): viewModel.brand
        flag 5 (0x20L): viewModel.imei
        flag 6 (0x40L): viewModel.androidId
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
