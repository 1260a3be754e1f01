/*
 * Exposes the views of the activity_authori_detail layout as public final fields and offers static
 * factories that either inflate that layout or attach to an already inflated view. Every factory
 * ends in a ViewDataBinding call with that same layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so callers receive the concrete subclass
 * that the data binding runtime builds for this layout. The constructor only stores the views
 * handed to it; finding them in the view tree is left to that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public abstract class ActivityAuthoriDetailBinding extends ViewDataBinding {
    public final WSTextView accountNameTv;

    public final WSTextView accountTv;

    public final WSTextView authorizedDayTv;

    public final WSTextView authorizedExpiretimeTv;

    public final WSTextView authorizedPermissionsTv;

    public final WSTextView cancelBtn;

    /**
     * Holds the binding of the included title layout rather than a view, so the title's own views
     * are reached through it.
     */
    public final LayoutTitleNoStatusBarBinding layoutTitle;

    public final LinearLayout llytRemainTime;

    public final WSTextView nameTv;

    public final WSTextView phoneIdTv;

    public final WSTextView remainTimeTv;

    /**
     * Stores each view exactly as passed; _localFieldCount goes to ViewDataBinding, which sizes
     * its table of observed fields with it.
     */
    public ActivityAuthoriDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WSTextView accountNameTv, WSTextView accountTv, WSTextView authorizedDayTv,
        WSTextView authorizedExpiretimeTv, WSTextView authorizedPermissionsTv, WSTextView cancelBtn,
        LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llytRemainTime, WSTextView nameTv,
        WSTextView phoneIdTv, WSTextView remainTimeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNameTv = accountNameTv;
        this.accountTv = accountTv;
        this.authorizedDayTv = authorizedDayTv;
        this.authorizedExpiretimeTv = authorizedExpiretimeTv;
        this.authorizedPermissionsTv = authorizedPermissionsTv;
        this.cancelBtn = cancelBtn;
        this.layoutTitle = layoutTitle;
        this.llytRemainTime = llytRemainTime;
        this.nameTv = nameTv;
        this.phoneIdTv = phoneIdTv;
        this.remainTimeTv = remainTimeTv;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is detached and
     * the caller must add it to a hierarchy.
     */
    public static ActivityAuthoriDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthoriDetailBinding inflate(LayoutInflater inflater,
            Object component) {
        return (ActivityAuthoriDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_authori_detail, null, false, component);
    }

    /**
     * A non-null root supplies the layout parameters; with attachToRoot true the inflated view is
     * also added to it.
     */
    public static ActivityAuthoriDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthoriDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (ActivityAuthoriDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_authori_detail, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityAuthoriDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthoriDetailBinding bind(View view, Object component) {
        return (ActivityAuthoriDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_authori_detail);
    }
}
