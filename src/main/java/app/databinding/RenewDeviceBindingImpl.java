/*
 * Binds an order renewal layout whose four coupon countdown labels follow ObservableField strings
 * on an OrderViewModule, with a title bar as a nested binding. setViewModel() stores the model and
 * schedules a rebind. Once registered, each countdown field reports changes through onFieldChange
 * to a handler that sets that field's dirty bit. executeBindings() snapshots and clears the bits
 * under the lock, re-reads and re-registers only the fields whose bits are set, pushes their
 * values into the labels, and then runs the title binding. The constructor's local field count,
 * the registration ids and the masks must stay in step with one another.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.order.OrderViewModule;

public class RenewDeviceBindingImpl extends RenewDeviceBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 minutes, 2 millis, 4 title, 8 hour, 16 second, 32 view model, 64 full rebind.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout flCouponRoot;
    public final LinearLayout llCouponRoot;
    public final FrameLayout flCouponDetail;

    public RenewDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 56 slots: slots 0 to 6 have no entry in sViewsWithIds, slot 8 is the included title, and
        // slots 7 and 9 to 55 come from the ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }


    public RenewDeviceBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        // A local field count of 5 matches ids 0 to 4 in onFieldChange. The superclass arguments
        // follow its parameter order; for example, slot 8 (the included title) is the fourteenth
        // argument.
        super(context, root, 5, (AppCompatCheckBox) bindings[15], (WSTextView) bindings[23], (RecyclerView) bindings[21], (TextView) bindings[12], (EditText) bindings[28], (EditText) bindings[52], (WSTextView) bindings[24], (TextView) bindings[32], (RecyclerView) bindings[16], (RecyclerView) bindings[10], (FrameLayout) bindings[33], (FrameLayout) bindings[20], (ImageView) bindings[19], (LayoutTitleNoStatusBarBinding) bindings[8], (LinearLayout) bindings[43], (LinearLayout) bindings[17], (LinearLayout) bindings[22], (LinearLayout) bindings[34], (LinearLayout) bindings[47], (LinearLayout) bindings[38], (LinearLayout) bindings[40], (LinearLayout) bindings[9], (View) bindings[7], (RecyclerView) bindings[13], (TextView) bindings[31], (TextView) bindings[29], (WSTextView) bindings[18], (TextView) bindings[45], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[44], (TextView) bindings[6], (TextView) bindings[53], (TextView) bindings[26], (TextView) bindings[55], (TextView) bindings[49], (TextView) bindings[51], (TextView) bindings[50], (WSTextView) bindings[46], (TextView) bindings[54], (TextView) bindings[25], (WSTextView) bindings[39], (TextView) bindings[27], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[41], (TextView) bindings[42], (TextView) bindings[11], (TextView) bindings[30], (WSTextView) bindings[48], (WSTextView) bindings[35], (View) bindings[14]);
        // Links the title as a child binding so its rebind requests are routed through this one.
        this.setContainedBinding(this.layoutTitle);
        this.flCouponRoot = (FrameLayout) bindings[0];
        this.flCouponRoot.setTag(null);
        this.llCouponRoot = (LinearLayout) bindings[1];
        this.llCouponRoot.setTag(null);
        this.flCouponDetail = (FrameLayout) bindings[2];
        this.flCouponDetail.setTag(null);
        // Like the three containers above, the four countdown labels have their layout tags
        // cleared; they are the only views executeBindings() writes to.
        this.tvCouponDay.setTag(null);
        this.tvCouponHour.setTag(null);
        this.tvCouponMinute.setTag(null);
        this.tvCouponSecond.setTag(null);
        this.setRootTag(root);
        // If no view model is set before the first pass, that pass registers null for every field
        // and sets all four labels to null text.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-rebind bit; every mask in executeBindings() includes it, so a rebind refreshes all
            // four countdown texts.
            this.mDirtyFlags = 64L;
        }

        // Invalidating the title as well makes the next pass refresh its views, since
        // executeBindings() only runs the title's own pending work.
        this.layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A pending change inside the title counts as pending here.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title binding shares this lifecycle owner.
        this.layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids must equal the ids passed to updateRegistration in executeBindings() and the
            // include order, or a change marks the wrong bit.
            case 0:
                return this.onChangeCountDownMinutes((ObservableField) object, fieldId);
            case 1:
                return this.onChangeCountDownMillis((ObservableField) object, fieldId);
            case 2:
                // Field 2 is the title; its bit (4) is in no countdown mask, so a title change
                // causes a pass that only runs the title binding.
                return this.onChangeLayoutTitle((LayoutTitleNoStatusBarBinding) object, fieldId);
            case 3:
                return this.onChangeCountDownHour((ObservableField) object, fieldId);
            case 4:
                return this.onChangeCountDownSecond((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 8 is set when countDownHour reports fieldId 0; masks 104 and 123 both contain it.
     */
    public final boolean onChangeCountDownHour(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 4 records a title change; returning true asks for a rebind, but no countdown field is
     * re-read for it.
     */
    public final boolean onChangeLayoutTitle(LayoutTitleNoStatusBarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 16 drives the re-read of countDownSecond and the tvCouponMinute text (masks 112 and
     * 123).
     */
    public final boolean onChangeCountDownSecond(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 2 drives countDownMillis and the tvCouponSecond text (masks 98 and 123).
     */
    public final boolean onChangeCountDownMillis(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 1 drives countDownMinutes and the tvCouponHour text (masks 97 and 123).
     */
    public final boolean onChangeCountDownMinutes(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model variable, the same id setViewModel notifies; any other id returns
        // false.
        if (1 == variableId) {
            this.setViewModel((OrderViewModule) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and then cleared under the lock, so a change arriving during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // The view model is read once; a null model leaves every read value null.
        OrderViewModule viewModel = this.mViewModel;
        String countDownMinutesGet = null;
        String countDownMillisGet = null;
        String countDownSecondGet = null;
        String countDownHourGet = null;
        // Only the countdown fields whose dirty bits are set are re-read and re-registered.
        if ((123L & dirtyFlags) != 0L) {
            // The outer 123 is 64+32+16+8+2+1, the union of the four inner masks. Each inner mask
            // is one field's bit plus 32 and 64; for example, 97 = 64+32+1 for the minutes field.
            if ((97L & dirtyFlags) != 0L) {
                ObservableField<String> countDownMinutes = null;
                if (viewModel != null) {
                    countDownMinutes = viewModel.countDownMinutes;
                }

                // updateRegistration replaces the listener kept under id 0; passing null drops it,
                // so the old model's field stops reporting changes.
                this.updateRegistration(0, countDownMinutes);
                if (countDownMinutes != null) {
                    countDownMinutesGet = countDownMinutes.get();
                }
            }

            if ((98L & dirtyFlags) != 0L) {
                ObservableField<String> countDownMillis = null;
                if (viewModel != null) {
                    countDownMillis = viewModel.countDownMillis;
                }

                this.updateRegistration(1, countDownMillis);
                if (countDownMillis != null) {
                    countDownMillisGet = countDownMillis.get();
                }
            }

            if ((104L & dirtyFlags) != 0L) {
                ObservableField<String> countDownHour = null;
                if (viewModel != null) {
                    countDownHour = viewModel.countDownHour;
                }

                this.updateRegistration(3, countDownHour);
                if (countDownHour != null) {
                    countDownHourGet = countDownHour.get();
                }
            }

            if ((112L & dirtyFlags) != 0L) {
                ObservableField<String> countDownSecond = null;
                if (viewModel != null) {
                    countDownSecond = viewModel.countDownSecond;
                }

                this.updateRegistration(4, countDownSecond);
                if (countDownSecond != null) {
                    countDownSecondGet = countDownSecond.get();
                }
            }
        }

        // Worked case: only countDownSecond changes, so the bits are 16. Both 123&16 and 112&16
        // are non-zero, while 104, 97 and 98 each give 0, so only tvCouponMinute gets new text.
        if ((104L & dirtyFlags) != 0L) {
            // Labels take the fields in this pairing: tvCouponDay gets countDownHour, tvCouponHour
            // gets countDownMinutes, tvCouponMinute gets countDownSecond, and tvCouponSecond gets
            // countDownMillis.
            TextViewBindingAdapter.setText(this.tvCouponDay, countDownHourGet);
        }

        if ((97L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCouponHour, countDownMinutesGet);
        }

        if ((112L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCouponMinute, countDownSecondGet);
        }

        if ((98L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCouponSecond, countDownMillisGet);
        }

        // Runs last so the title's pending changes bind in the same pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.layoutTitle);
    }

    @Override
    public void setViewModel(OrderViewModule viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every field mask, so a new model makes the next pass re-read and
            // re-register all four countdown fields.
            this.mDirtyFlags |= 32L;
        }

        // Property id 1 is the same id setVariable() accepts, so observers of this binding see the
        // variable change.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    static {
        // The include lives under slot 1 (llCouponRoot) and binds layout_title_no_status_bar into
        // slot 8.
        sIncludes = new IncludedLayouts(56);
        sIncludes.setIncludes(1, new String[]{"layout_title_no_status_bar"}, new int[]{8}, new int[]{R.layout.layout_title_no_status_bar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts from; for example, confirm_btn goes to
        // slot 32, a TextView argument.
        sViewsWithIds.put(R.id.ll_spu_empty, 7);
        sViewsWithIds.put(R.id.ll_spu, 9);
        sViewsWithIds.put(R.id.device_type_rv, 10);
        sViewsWithIds.put(R.id.tv_tip_name, 11);
        sViewsWithIds.put(R.id.bug_device_tip_tv, 12);
        sViewsWithIds.put(R.id.system_type_rv, 13);
        sViewsWithIds.put(R.id.v_system_splitter, 14);
        sViewsWithIds.put(R.id.activity_choose_all_cb, 15);
        sViewsWithIds.put(R.id.device_list_rv, 16);
        sViewsWithIds.put(R.id.ll_coupon_countdown, 17);
        sViewsWithIds.put(R.id.tv_countdown_discount_price, 18);
        sViewsWithIds.put(R.id.img_coupon_countdown, 19);
        sViewsWithIds.put(R.id.fl_sku, 20);
        sViewsWithIds.put(R.id.bug_device_price_rv, 21);
        sViewsWithIds.put(R.id.ll_detail, 22);
        sViewsWithIds.put(R.id.bug_device_add_tv, 23);
        sViewsWithIds.put(R.id.buy_total_count_tv, 24);
        sViewsWithIds.put(R.id.tv_discount_price, 25);
        sViewsWithIds.put(R.id.tv_detail_close, 26);
        sViewsWithIds.put(R.id.tv_minus, 27);
        sViewsWithIds.put(R.id.buy_count_ev, 28);
        sViewsWithIds.put(R.id.tv_add, 29);
        sViewsWithIds.put(R.id.tv_title_count, 30);
        sViewsWithIds.put(R.id.total_price_tv, 31);
        sViewsWithIds.put(R.id.confirm_btn, 32);
        sViewsWithIds.put(R.id.fl_price_detail, 33);
        sViewsWithIds.put(R.id.ll_detail_parent, 34);
        sViewsWithIds.put(R.id.tv_total_price, 35);
        sViewsWithIds.put(R.id.tv_package_name, 36);
        sViewsWithIds.put(R.id.tv_package_price, 37);
        sViewsWithIds.put(R.id.ll_promotion, 38);
        sViewsWithIds.put(R.id.tv_discount_total_price, 39);
        sViewsWithIds.put(R.id.ll_promotion_info, 40);
        sViewsWithIds.put(R.id.tv_promotion_name, 41);
        sViewsWithIds.put(R.id.tv_promotion_price, 42);
        sViewsWithIds.put(R.id.ll_coupon, 43);
        sViewsWithIds.put(R.id.tv_coupon_price, 44);
        sViewsWithIds.put(R.id.tv_coupon_count, 45);
        sViewsWithIds.put(R.id.tv_detail_total_price, 46);
        sViewsWithIds.put(R.id.ll_discount_detail, 47);
        sViewsWithIds.put(R.id.tv_total_count, 48);
        sViewsWithIds.put(R.id.tv_detail_discount_price, 49);
        sViewsWithIds.put(R.id.tv_detail_open, 50);
        sViewsWithIds.put(R.id.tv_detail_minus, 51);
        sViewsWithIds.put(R.id.buy_detail_count_ev, 52);
        sViewsWithIds.put(R.id.tv_detail_add, 53);
        sViewsWithIds.put(R.id.tv_detail_total_price2, 54);
        sViewsWithIds.put(R.id.tv_detail_confirm, 55);
    }
}
