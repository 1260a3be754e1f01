/*
 * Binds an order screen: a FrameLayout root holds a LinearLayout that includes the title layout,
 * plus 47 id-matched views and four tagged coupon text views. The constructor maps 55 slots,
 * passes the views to the parent class, and links the title. Setting the OrderViewModule, or a
 * change in one of its four countdown ObservableField strings or in the title, ORs a bit into
 * mDirtyFlags. executeBindings takes a snapshot of the bits, reads only the fields whose bits are
 * set, re-points the listeners, writes the matching coupon texts, and then runs the title's
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.order.OrderViewModule;

public class OrderDetailBinding extends BuyDeviceBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits on slot 1, the inner LinearLayout, not on the root, and the title
        // binding is stored in slot 8.
        sIncludes =  new ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(1, 
            new String[]{"layout_title_no_status_bar"},
            new int[]{8},
            new int[]{R.layout.layout_title_no_status_bar});
        // Slots 3 to 6 appear neither here nor among the includes; those views are found through
        // their tags and are the ones the constructor un-tags below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_spu_empty, 7);
        sViewsWithIds.put(R.id.ll_spu, 9);
        sViewsWithIds.put(R.id.device_type_rv, 10);
        sViewsWithIds.put(R.id.cl_tip_bg, 11);
        sViewsWithIds.put(R.id.tv_tip_name, 12);
        sViewsWithIds.put(R.id.bug_device_tip_tv, 13);
        sViewsWithIds.put(R.id.ll_system_type, 14);
        sViewsWithIds.put(R.id.system_type_rv, 15);
        sViewsWithIds.put(R.id.ll_coupon_countdown, 16);
        sViewsWithIds.put(R.id.tv_countdown_discount_price, 17);
        sViewsWithIds.put(R.id.img_coupon_countdown, 18);
        sViewsWithIds.put(R.id.fl_sku, 19);
        sViewsWithIds.put(R.id.bug_device_price_rv, 20);
        sViewsWithIds.put(R.id.ll_detail, 21);
        sViewsWithIds.put(R.id.bug_device_add_tv, 22);
        sViewsWithIds.put(R.id.buy_total_count_tv, 23);
        sViewsWithIds.put(R.id.tv_discount_price, 24);
        sViewsWithIds.put(R.id.tv_detail_close, 25);
        sViewsWithIds.put(R.id.tv_minus, 26);
        sViewsWithIds.put(R.id.buy_count_ev, 27);
        sViewsWithIds.put(R.id.tv_add, 28);
        sViewsWithIds.put(R.id.tv_title_count, 29);
        sViewsWithIds.put(R.id.total_price_tv, 30);
        sViewsWithIds.put(R.id.confirm_btn, 31);
        sViewsWithIds.put(R.id.fl_price_detail, 32);
        sViewsWithIds.put(R.id.ll_detail_parent, 33);
        sViewsWithIds.put(R.id.tv_total_price, 34);
        sViewsWithIds.put(R.id.tv_package_name, 35);
        sViewsWithIds.put(R.id.tv_package_price, 36);
        sViewsWithIds.put(R.id.ll_promotion, 37);
        sViewsWithIds.put(R.id.tv_discount_total_price, 38);
        sViewsWithIds.put(R.id.ll_promotion_info, 39);
        sViewsWithIds.put(R.id.tv_promotion_name, 40);
        sViewsWithIds.put(R.id.tv_promotion_price, 41);
        sViewsWithIds.put(R.id.ll_coupon, 42);
        sViewsWithIds.put(R.id.tv_coupon_price, 43);
        sViewsWithIds.put(R.id.tv_coupon_count, 44);
        sViewsWithIds.put(R.id.tv_detail_total_price, 45);
        sViewsWithIds.put(R.id.ll_discount_detail, 46);
        sViewsWithIds.put(R.id.tv_total_count, 47);
        sViewsWithIds.put(R.id.tv_detail_discount_price, 48);
        sViewsWithIds.put(R.id.tv_detail_open, 49);
        sViewsWithIds.put(R.id.tv_detail_minus, 50);
        sViewsWithIds.put(R.id.buy_detail_count_ev, 51);
        sViewsWithIds.put(R.id.tv_detail_add, 52);
        sViewsWithIds.put(R.id.tv_detail_total_price2, 53);
        sViewsWithIds.put(R.id.tv_detail_confirm, 54);
    }
    /**
     * Bits 0x1 minutes, 0x2 millis, 0x4 title, 0x8 hour, 0x10 second, 0x20 view model and 0x40
     * full refresh; the constructor's invalidateAll replaces the initial -1.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.FrameLayout mboundView2;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 55 is one past the highest slot index, 54.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    public OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4; the casts must match the view
        // types in each slot, or construction throws a ClassCastException.
        super(bindingComponent, root, 5
            , (com.smart.oem.basemodule.views.WSTextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[51]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (LayoutTitleNoStatusBarBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[17]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[45]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[24]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[38]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[47]
            , (com.smart.oem.basemodule.views.WSTextView) bindings[34]
            );
        // Links the title so its changes reach onFieldChange as local field 2.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // These four views carry expression bindings; clearing their tags after mapping leaves the
        // tags free for other use.
        this.tvCouponDay.setTag(null);
        this.tvCouponHour.setTag(null);
        this.tvCouponMinute.setTag(null);
        this.tvCouponSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is set by itself, yet every update mask in executeBindings includes it, so
                // all four coupon texts are rewritten.
                mDirtyFlags = 0x40L;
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
        // Id 1 is the view model; any other id returns false. Passing a non-OrderViewModule object
        // for id 1 throws a ClassCastException.
        if (1 == variableId) {
            setViewModel((OrderViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OrderViewModule ViewModel) {
        // mViewModel is not read under the lock, but it is copied once into a local at the start
        // of executeBindings, so a single pass uses one view model throughout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every per-field mask, so a new view model makes every countdown
            // field re-read and re-register.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that property 1 changed, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 minutes, 1 millis, 3
        // hour, 4 second; 2 is the title registered in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCountDownMinutes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCountDownMillis((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLayoutTitle((LayoutTitleNoStatusBarBinding) object, fieldId);
            case 3 :
                return onChangeVmCountDownHour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmCountDownSecond((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutTitle(LayoutTitleNoStatusBarBinding LayoutTitle, int fieldId) {
        // Field id 0 from the title sets bit 0x4. No mask in executeBindings tests 0x4, so the
        // only effect is that the title's bindings run again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCountDownMinutes(androidx.databinding.ObservableField<java.lang.String> VmCountDownMinutes, int fieldId) {
        // Field id 0 on the ObservableField sets bit 0x1; the field's value is read later, in
        // executeBindings, not here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCountDownMillis(androidx.databinding.ObservableField<java.lang.String> VmCountDownMillis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCountDownHour(androidx.databinding.ObservableField<java.lang.String> VmCountDownHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCountDownSecond(androidx.databinding.ObservableField<java.lang.String> VmCountDownSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes during this pass set fresh
        // bits for the next one. The view model is read outside the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCountDownMinutes = null;
        androidx.databinding.ObservableField<java.lang.String> vmCountDownMinutes1 = null;
        com.smart.oem.client.order.OrderViewModule viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> vmCountDownMillis = null;
        java.lang.String vmCountDownMillis1 = null;
        java.lang.String vmCountDownHourViewModelCountDownHourGet = null;
        java.lang.String vmCountDownSecondViewModelCountDownSecondGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCountDownSecond = null;
        androidx.databinding.ObservableField<java.lang.String> vmCountDownHour = null;

        // 0x7b is 0x40|0x20|0x10|0x8|0x2|0x1, every bit except the title's 0x4, so a title-only
        // change skips all field reads.
        if ((dirtyFlags & 0x7bL) != 0) {

            // 0x61 is 0x40|0x20|0x1. For example, a snapshot of 0x10 fails this test, skips
            // minutes, and passes only the 0x70 test below.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read vmCountDownMinutes
                    vmCountDownMinutes1 = viewModel.countDownMinutes;
                }
                // Moves the listener for local id 0 to the current field object, dropping any
                // earlier one; a null field leaves id 0 without a listener.
                updateRegistration(0, vmCountDownMinutes1);


                // With a null view model or field the string stays null, and that null is passed
                // to setText below.
                if (vmCountDownMinutes1 != null) {
                    // read vmCountDownMinutes.get()
                    vmCountDownMinutes = vmCountDownMinutes1.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read vmCountDownMillis
                    vmCountDownMillis = viewModel.countDownMillis;
                }
                // Registers the millis field under local id 1, which onFieldChange maps to bit
                // 0x2.
                updateRegistration(1, vmCountDownMillis);


                if (vmCountDownMillis != null) {
                    // read vmCountDownMillis.get()
                    vmCountDownMillis1 = vmCountDownMillis.get();
                }
            }
            // 0x68 is 0x40|0x20|0x8, the hour field's mask.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read vmCountDownHour
                    vmCountDownHour = viewModel.countDownHour;
                }
                // Registering id 3 means later hour changes set bit 0x8 through
                // onChangeVmCountDownHour.
                updateRegistration(3, vmCountDownHour);


                if (vmCountDownHour != null) {
                    // read vmCountDownHour.get()
                    vmCountDownHourViewModelCountDownHourGet = vmCountDownHour.get();
                }
            }
            // 0x70 is 0x40|0x20|0x10. For example, a second field change gives a snapshot of 0x10,
            // so only this block and the matching write below run.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read vmCountDownSecond
                    vmCountDownSecond = viewModel.countDownSecond;
                }
                updateRegistration(4, vmCountDownSecond);


                if (vmCountDownSecond != null) {
                    // read vmCountDownSecond.get()
                    vmCountDownSecondViewModelCountDownSecondGet = vmCountDownSecond.get();
                }
            }
        }
        // Each write uses the same mask as its read, so a view changes only when its source was
        // refreshed. Here tvCouponDay takes the hour field's string.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponDay, vmCountDownHourViewModelCountDownHourGet);
        }
        // tvCouponHour takes the minutes field's string.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponHour, vmCountDownMinutes);
        }
        // tvCouponMinute takes the second field's string.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponMinute, vmCountDownSecondViewModelCountDownSecondGet);
        }
        // tvCouponSecond takes the millis field's string.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponSecond, vmCountDownMillis1);
        }
        // The title executes on every pass, whatever bits were set.
        executeBindingsOn(layoutTitle);
    }
}
