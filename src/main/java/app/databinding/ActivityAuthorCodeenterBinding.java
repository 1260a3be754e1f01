/*
 * Holds final references to the views of the activity_author_codeenter layout: a code entry field,
 * a confirm text, an agreement checkbox with its tip row and text, and the binding of an included
 * title bar. It also provides static factories that produce an instance. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_author_codeenter. The bind
 * overloads wrap a view tree that has already been inflated. Overloads without a component
 * argument fill it in with DataBindingUtil.getDefaultComponent(), so the plain and deprecated
 * forms behave the same when given the default component.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class ActivityAuthorCodeenterBinding extends ViewDataBinding {

    @NonNull
    public final TextView activityAgreement2Tv;

    @NonNull
    public final LinearLayout activityAuthorAgreementTip2Llyt;

    @NonNull
    public final AppCompatCheckBox authorAgreementTip2Cb;

    @NonNull
    public final TextView confirmBtn;

    /**
     * This field is a nested binding for an included layout, not a view, so the title bar's own
     * views are reached through its fields.
     */
    @NonNull
    public final LayoutTitleNoStatusBarBinding layoutTitle;

    @NonNull
    public final EditText setCodeEdt;

    public ActivityAuthorCodeenterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView activityAgreement2Tv,
        LinearLayout activityAuthorAgreementTip2Llyt, AppCompatCheckBox authorAgreementTip2Cb,
        TextView confirmBtn, LayoutTitleNoStatusBarBinding layoutTitle, EditText setCodeEdt) {
        // The base constructor receives the root view and the count of observed local fields. Each
        // field is then assigned exactly once, which is why it can be final.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityAgreement2Tv = activityAgreement2Tv;
        this.activityAuthorAgreementTip2Llyt = activityAuthorAgreementTip2Llyt;
        this.authorAgreementTip2Cb = authorAgreementTip2Cb;
        this.confirmBtn = confirmBtn;
        this.layoutTitle = layoutTitle;
        this.setCodeEdt = setCodeEdt;
    }

    @NonNull
    public static ActivityAuthorCodeenterBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form supplies the default component and forwards, so it returns the
        // same kind of object as the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthorCodeenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and attachToRoot false mean the inflated tree is returned detached and the
        // layout_* attributes of its root are not resolved against any parent. The caller has to
        // place getRoot() itself, for example with setContentView.
        return ViewDataBinding.<ActivityAuthorCodeenterBinding>inflateInternal(inflater, R.layout.activity_author_codeenter, null, false, component);
    }

    @NonNull
    public static ActivityAuthorCodeenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthorCodeenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is non-null and attachToRoot is true, the inflated tree is added to root. If
        // root is null, the flag has no effect and the result is detached as in the two-argument
        // form.
        return ViewDataBinding.<ActivityAuthorCodeenterBinding>inflateInternal(inflater, R.layout.activity_author_codeenter, root, attachToRoot, component);
    }

    public static ActivityAuthorCodeenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthorCodeenterBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a ViewDataBinding, and the cast only holds when the view was
        // inflated from activity_author_codeenter.
        return (ActivityAuthorCodeenterBinding)bind(component, view, R.layout.activity_author_codeenter);
    }
}
