/*
 * Abstract binding type for the message detail screen, holding the included title binding, a frame
 * container, an arrow image and three text views. Static inflate and bind overloads create or
 * attach an instance. The overloads without a component add the default component, and every path
 * ends in inflateInternal or ViewDataBinding.bind with the message detail layout resource. A
 * concrete subclass provides the rebind behaviour.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flDetail;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ActivityMessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flDetail, ImageView imgRightArrow,
      LayoutTitleNoStatusBarBinding layoutTitle, TextView tvContent, TextView tvTime,
      TextView tvTitle) {
    // The local field count is passed straight through to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.flDetail = flDetail;
    this.imgRightArrow = imgRightArrow;
    this.layoutTitle = layoutTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, producing a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false, root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller places the returned root itself.
    return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, null, false, component);
  }

  public static ActivityMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout instead of inflating; the cast assumes that layout.
    return (ActivityMessageDetailBinding)bind(component, view, R.layout.activity_message_detail);
  }
}
