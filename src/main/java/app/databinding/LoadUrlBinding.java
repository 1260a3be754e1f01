/*
 * Abstract typed holder for the load-URL screen. It exposes the title bar's include binding, of
 * type TitleWithProgressBinding, and a CommonWebView. A concrete subclass supplies both through
 * the constructor. The static factories inflate R.layout.activity_load_url or bind a view already
 * inflated from it, casting the result to this type; the short forms pass DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.webview.CommonWebView;

public abstract class LoadUrlBinding extends ViewDataBinding {


  /**
   * This is an include binding, so the title's own views are reached through this object.
   */
  @androidx.annotation.NonNull
  public final TitleWithProgressBinding layoutTitle;

  /**
   * Held as the CommonWebView type, so that class's own methods are available without a cast.
   */
  @androidx.annotation.NonNull
  public final CommonWebView webView;

  public LoadUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleWithProgressBinding layoutTitle, CommonWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.webView = webView;
  }

  @androidx.annotation.NonNull
  public static LoadUrlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static LoadUrlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Pass false for attachToRoot when the parent adds the view itself, as fragment containers and
    // RecyclerView do.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static LoadUrlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return (LoadUrlBinding)inflateInternal(inflater, R.layout.activity_load_url, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static LoadUrlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return (LoadUrlBinding)inflateInternal(inflater, R.layout.activity_load_url, null, false, component);
  }

  public static LoadUrlBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadUrlBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (LoadUrlBinding)bind(component, view, R.layout.activity_load_url);
  }
}
