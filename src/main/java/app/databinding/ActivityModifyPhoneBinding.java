/*
 * Holds final references to the views of the activity_modify_phone layout and offers static
 * factories that inflate that layout or bind an existing tree of it. The fields cover three
 * containers named by step number and a rebind-success container, text fields for a new phone
 * number and two verification codes, get-code and countdown texts, phone number texts named by
 * step, and an included title bar binding. The non-deprecated inflate and bind forms fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated forms. Those in turn call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_modify_phone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class ActivityModifyPhoneBinding extends ViewDataBinding {

    /**
     * This field is held as a LinearLayout even though its name ends in Cyt, so it is typed by the
     * layout's view class rather than by its name.
     */
    @NonNull
    public final LinearLayout activityLoginCodeCyt;

    @NonNull
    public final EditText etNewPhoneNum;

    @NonNull
    public final EditText etVerifyCodeStep2;

    @NonNull
    public final EditText etVerifyCodeStep3;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivIconCode;

    /**
     * The title bar comes from an included layout, so this field holds that layout's binding, and
     * its views are accessed through it.
     */
    @NonNull
    public final LayoutTitleNoStatusBarBinding layoutTitle;

    /**
     * Four LinearLayout containers are kept apart: llRebindSuccess and llStep1 to llStep3. The
     * activity can show or hide each one on its own.
     */
    @NonNull
    public final LinearLayout llRebindSuccess;

    @NonNull
    public final LinearLayout llStep1;

    @NonNull
    public final LinearLayout llStep2;

    @NonNull
    public final LinearLayout llStep3;

    @NonNull
    public final TextView tvBind;

    @NonNull
    public final TextView tvChangePhone;

    @NonNull
    public final TextView tvContactCustomService;

    @NonNull
    public final TextView tvCountdown;

    /**
     * Each step has its own get-code text, tvGetCodeStep2 and tvGetCodeStep3, paired by name with
     * etVerifyCodeStep2 and etVerifyCodeStep3.
     */
    @NonNull
    public final TextView tvGetCodeStep2;

    @NonNull
    public final TextView tvGetCodeStep3;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final TextView tvPhoneNumStep1;

    @NonNull
    public final TextView tvPhoneNumStep2;

    public ActivityModifyPhoneBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout activityLoginCodeCyt, EditText etNewPhoneNum,
        EditText etVerifyCodeStep2, EditText etVerifyCodeStep3, ImageView ivClear,
        ImageView ivIconCode, LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llRebindSuccess,
        LinearLayout llStep1, LinearLayout llStep2, LinearLayout llStep3, TextView tvBind,
        TextView tvChangePhone, TextView tvContactCustomService, TextView tvCountdown,
        TextView tvGetCodeStep2, TextView tvGetCodeStep3, TextView tvNextStep,
        TextView tvPhoneNumStep1, TextView tvPhoneNumStep2) {
        // The root and the count of observed fields go to the base class first. Then twenty final
        // view fields are each assigned once from the matching argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityLoginCodeCyt = activityLoginCodeCyt;
        this.etNewPhoneNum = etNewPhoneNum;
        this.etVerifyCodeStep2 = etVerifyCodeStep2;
        this.etVerifyCodeStep3 = etVerifyCodeStep3;
        this.ivClear = ivClear;
        this.ivIconCode = ivIconCode;
        this.layoutTitle = layoutTitle;
        this.llRebindSuccess = llRebindSuccess;
        this.llStep1 = llStep1;
        this.llStep2 = llStep2;
        this.llStep3 = llStep3;
        this.tvBind = tvBind;
        this.tvChangePhone = tvChangePhone;
        this.tvContactCustomService = tvContactCustomService;
        this.tvCountdown = tvCountdown;
        this.tvGetCodeStep2 = tvGetCodeStep2;
        this.tvGetCodeStep3 = tvGetCodeStep3;
        this.tvNextStep = tvNextStep;
        this.tvPhoneNumStep1 = tvPhoneNumStep1;
        this.tvPhoneNumStep2 = tvPhoneNumStep2;
    }

    @NonNull
    public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is filled in and the call forwards to the deprecated overload, so
        // both inflate paths produce the same result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The parent is null and nothing is attached, so the returned tree is detached until the
        // caller adds getRoot() somewhere.
        return ViewDataBinding.<ActivityModifyPhoneBinding>inflateInternal(inflater, R.layout.activity_modify_phone, null, false, component);
    }

    @NonNull
    public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload supplies the default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot true adds the inflated tree to root; otherwise the
        // tree is returned detached.
        return ViewDataBinding.<ActivityModifyPhoneBinding>inflateInternal(inflater, R.layout.activity_modify_phone, root, attachToRoot, component);
    }

    public static ActivityModifyPhoneBinding bind(@NonNull View view) {
        // The default component is supplied, as in the inflate forms.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModifyPhoneBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast to ActivityModifyPhoneBinding holds only if the view's tree was inflated from
        // activity_modify_phone.
        return (ActivityModifyPhoneBinding)bind(component, view, R.layout.activity_modify_phone);
    }
}
