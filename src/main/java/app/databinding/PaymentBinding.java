/*
 * Declares the activity_payment layout's views as final fields: order and instance texts, coupon
 * and discount rows, the payListRv RecyclerView, a divider View and an included title binding.
 * Because the class is abstract, a subclass supplies every view through the constructor. The
 * static inflate and bind methods reach ViewDataBinding.inflateInternal or bind with that layout
 * id. The overloads without a component pass DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.oem.basemodule.views.WSTextView;

public abstract class PaymentBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final TextView instanceCountTv;
    @NonNull
    public final LinearLayout instanceSystemLlyt;
    /**
     * This is the included title layout's binding, not a View, so the title's views are reached
     * through it.
     */
    @NonNull
    public final LayoutTitleNoStatusBarBinding layoutTitle;
    @NonNull
    public final LinearLayout llCoupon;
    @NonNull
    public final LinearLayout llDiscount;
    @NonNull
    public final TextView orderCountTv;
    @NonNull
    public final WSTextView orderNameTv;
    @NonNull
    public final TextView orderPriceTv;
    @NonNull
    public final RecyclerView payListRv;
    @NonNull
    public final TextView systemVersionTv;
    @NonNull
    public final TextView tvCouponPrice;
    @NonNull
    public final WSTextView tvDiscountName;
    @NonNull
    public final TextView tvDiscountPrice;
    @NonNull
    public final WSTextView tvInstanceCountTitle;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvPayWayTitle;
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View vDividerLine;

    /**
     * Eighteen views follow the field count and are stored as given. Callers must keep this order,
     * which is alphabetical by field name. Several neighbours share a type, such as orderCountTv,
     * orderNameTv and orderPriceTv, so a swap could still compile.
     */
    public PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView confirmBtn, TextView instanceCountTv, LinearLayout instanceSystemLlyt, LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llCoupon, LinearLayout llDiscount, TextView orderCountTv, WSTextView orderNameTv, TextView orderPriceTv, RecyclerView payListRv, TextView systemVersionTv, TextView tvCouponPrice, WSTextView tvDiscountName, TextView tvDiscountPrice, WSTextView tvInstanceCountTitle, TextView tvOrderPrice, TextView tvPayWayTitle, View vDividerLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.instanceCountTv = instanceCountTv;
        this.instanceSystemLlyt = instanceSystemLlyt;
        this.layoutTitle = layoutTitle;
        this.llCoupon = llCoupon;
        this.llDiscount = llDiscount;
        this.orderCountTv = orderCountTv;
        this.orderNameTv = orderNameTv;
        this.orderPriceTv = orderPriceTv;
        this.payListRv = payListRv;
        this.systemVersionTv = systemVersionTv;
        this.tvCouponPrice = tvCouponPrice;
        this.tvDiscountName = tvDiscountName;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvInstanceCountTitle = tvInstanceCountTitle;
        this.tvOrderPrice = tvOrderPrice;
        this.tvPayWayTitle = tvPayWayTitle;
        this.vDividerLine = vDividerLine;
    }

    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Inflates into root with the default component. With attachToRoot false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated detached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with activity_payment. component may be null.
        return ViewDataBinding.<PaymentBinding>inflateInternal(inflater, com.kingnunu.cloudphone.R.layout.activity_payment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PaymentBinding>inflateInternal(inflater, com.kingnunu.cloudphone.R.layout.activity_payment, null, false, component);
    }

    public static PaymentBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_payment, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // The general lookup returns a ViewDataBinding, which is cast here to this type.
        return (PaymentBinding) bind(component, view, com.kingnunu.cloudphone.R.layout.activity_payment);
    }
}
