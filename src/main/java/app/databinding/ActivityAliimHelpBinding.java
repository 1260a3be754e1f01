/*
 * Holds typed references to the views of the activity_aliim_help layout: an included title
 * binding, a loading row with its loading view, the root constraint layout and a web view. The
 * static inflate methods create an instance by inflating that layout, and the bind methods attach
 * to a view already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.client.view.CommonLoadingView;

public abstract class ActivityAliimHelpBinding extends ViewDataBinding {
  /**
   * This is the binding of the included title layout, not a plain view; the title's own views are
   * reached through its fields.
   */
  public final LayoutTitleBinding layoutTitle;

  public final LinearLayout loadingLlyt;

  public final CommonLoadingView loadingView;

  public final ConstraintLayout rootView;

  public final WebView webview;

  /**
   * Stores each view reference once. The base constructor receives the binding component, the root
   * view and how many observable local fields the subclass tracks.
   */
  public ActivityAliimHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding layoutTitle, LinearLayout loadingLlyt, CommonLoadingView loadingView,
      ConstraintLayout rootView, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.loadingLlyt = loadingLlyt;
    this.loadingView = loadingView;
    this.rootView = rootView;
    this.webview = webview;
  }

  /**
   * Inflates without a parent, using the default binding component, so the caller must attach the
   * returned root itself.
   */
  public static ActivityAliimHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAliimHelpBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityAliimHelpBinding>inflateInternal(inflater, R.layout.activity_aliim_help, null, false, bindingComponent);
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  public static ActivityAliimHelpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAliimHelpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityAliimHelpBinding>inflateInternal(inflater, R.layout.activity_aliim_help, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from activity_aliim_help, using the default binding
   * component.
   */
  public static ActivityAliimHelpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAliimHelpBinding bind(View view, Object bindingComponent) {
    return (ActivityAliimHelpBinding)bind(bindingComponent, view, R.layout.activity_aliim_help);
  }
}
