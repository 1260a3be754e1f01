/*
 * Declares the activity_forget layout's views as final fields: three EditTexts, two TextViews, a
 * WSTextView, a LinearLayout and an included title binding. Because the class is abstract, a
 * subclass must supply every view through the constructor. The static inflate and bind methods all
 * end in ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.oem.basemodule.views.WSTextView;

public abstract class ForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView activityAgreementTv;
    @NonNull
    public final WSTextView activityConfirmBtn;
    @NonNull
    public final EditText activityForgetCodeEdt;
    @NonNull
    public final TextView activityGetCodeTv;
    @NonNull
    public final LinearLayout activityLoginCodeCyt;
    @NonNull
    public final EditText activityNewPwdEdt;
    @NonNull
    public final EditText activityPhoneNumEdt;
    /**
     * Holds the included title layout's binding, not a View, so the title's views are reached
     * through it.
     */
    @NonNull
    public final LayoutTitleNoStatusBarBinding layoutTitle;

    /**
     * The field count and component go straight to ViewDataBinding, and the views are stored
     * exactly as given. Callers must pass them in this parameter order, which is alphabetical by
     * field name. The three EditTexts are not adjacent here, but a swap of any two of them would
     * still compile.
     */
    public ForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activityAgreementTv, WSTextView activityConfirmBtn, EditText activityForgetCodeEdt, TextView activityGetCodeTv, LinearLayout activityLoginCodeCyt, EditText activityNewPwdEdt, EditText activityPhoneNumEdt, LayoutTitleNoStatusBarBinding layoutTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityAgreementTv = activityAgreementTv;
        this.activityConfirmBtn = activityConfirmBtn;
        this.activityForgetCodeEdt = activityForgetCodeEdt;
        this.activityGetCodeTv = activityGetCodeTv;
        this.activityLoginCodeCyt = activityLoginCodeCyt;
        this.activityNewPwdEdt = activityNewPwdEdt;
        this.activityPhoneNumEdt = activityPhoneNumEdt;
        this.layoutTitle = layoutTitle;
    }

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root is required here, and attachToRoot decides whether the
        // inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with activity_forget. component may be null.
        return ViewDataBinding.<ForgetPasswordBinding>inflateInternal(inflater, com.kingnunu.cloudphone.R.layout.activity_forget, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ForgetPasswordBinding>inflateInternal(inflater, com.kingnunu.cloudphone.R.layout.activity_forget, null, false, component);
    }

    public static ForgetPasswordBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_forget, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The general lookup returns a ViewDataBinding, which is cast here to this type.
        return (ForgetPasswordBinding) bind(component, view, com.kingnunu.cloudphone.R.layout.activity_forget);
    }
}
