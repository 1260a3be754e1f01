/*
 * Abstract binding type for the coupon-choice dialog. It keeps five view references, a slot for an
 * OrderViewModule, and static factories to inflate the layout or wrap an existing view. The
 * overloads without a component supply the default component, and all of them end in
 * inflateInternal or ViewDataBinding.bind with the dialog_choose_coupon resource. A concrete
 * subclass must implement setViewModel; getViewModel only returns whatever is held in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.order.OrderViewModule;

public abstract class DialogChooseCouponBinding extends ViewDataBinding {

    public final FrameLayout flParent;
    public final ImageView imageBack;
    public final LinearLayout llParent;
    public final RecyclerView rvCoupon;
    public final WSTextView tvToAllCoupon;
    /**
     * Starts as null and is read back by getViewModel; it changes only when something stores into
     * it.
     */
    public OrderViewModule mViewModel;

    public DialogChooseCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flParent
        , ImageView imageBack
        , LinearLayout llParent
        , RecyclerView rvCoupon
        , WSTextView tvToAllCoupon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flParent = flParent;
        this.imageBack = imageBack;
        this.llParent = llParent;
        this.rvCoupon = rvCoupon;
        this.tvToAllCoupon = tvToAllCoupon;
    }
    /**
     * Left to a concrete subclass; getViewModel reads mViewModel, so an implementation must store
     * the value there for it to be returned.
     */
    public abstract void setViewModel(@Nullable OrderViewModule viewModel);
    @Nullable
    public OrderViewModule getViewModel() {
        // Returns null when no view model has been stored.
        return mViewModel;
    }

    @NonNull
    public static DialogChooseCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the result is detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChooseCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogChooseCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the dialog tree is added to root; otherwise root, if given,
        // only supplies layout parameters.
        return ViewDataBinding.<DialogChooseCouponBinding>inflateInternal(inflater, R.layout.dialog_choose_coupon, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DialogChooseCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller decides where the root goes.
        return ViewDataBinding.<DialogChooseCouponBinding>inflateInternal(inflater, R.layout.dialog_choose_coupon, null, false, component);
    }
    public static DialogChooseCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogChooseCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already-inflated dialog view instead of inflating; the cast assumes this
        // layout.
        return (DialogChooseCouponBinding)bind(component, view, R.layout.dialog_choose_coupon);
    }
}
