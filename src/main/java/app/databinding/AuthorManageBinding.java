package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

/**
 * Binds the views of activity_authorimanage: the title, the two list tabs and the list.
 */
public abstract class AuthorManageBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox authorizationCb;

  @NonNull
  public final CheckBox authorizedCb;

  @NonNull
  public final RecyclerView dataListRv;

  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final TextView tvStatusBar;

  /**
   * Fields keep the views as passed. layoutTitle is a nested binding, not a view.
   */
  protected AuthorManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox authorizationCb,
      CheckBox authorizedCb,
      RecyclerView dataListRv,
      LayoutTitleNoStatusBarBinding layoutTitle,
      TextView tvStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizationCb = authorizationCb;
    this.authorizedCb = authorizedCb;
    this.dataListRv = dataListRv;
    this.layoutTitle = layoutTitle;
    this.tvStatusBar = tvStatusBar;
  }

  @NonNull
  public static AuthorManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_authorimanage. When attachToRoot is false, root only supplies layout
    // params.
    return ViewDataBinding.<AuthorManageBinding>inflateInternal(inflater, R.layout.activity_authorimanage, root, attachToRoot, component);
  }

  @NonNull
  public static AuthorManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<AuthorManageBinding>inflateInternal(inflater, R.layout.activity_authorimanage, null, false, component);
  }

  public static AuthorManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthorManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_authorimanage layout for the cast to hold.
    return (AuthorManageBinding)bind(component, view, R.layout.activity_authorimanage);
  }
}
