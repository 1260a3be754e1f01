/*
 * Gives typed access to the views of the activity_message_main layout: an included title binding
 * without status bar, a RecyclerView named rvMessage, and four sets named allMessage, news, notice
 * and activity. Each set has a LinearLayout, a TextView and a plain View. News, notice and
 * activity also have a red-point View, but allMessage does not. Instances come from the static
 * inflate methods, which inflate activity_message_main, or from the bind methods, which wrap a
 * view already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

public abstract class ActivityMessageMainBinding extends ViewDataBinding {
  /**
   * The included title layout is held as its own binding object rather than as a view, so its
   * views are reached through that binding.
   */
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  public final LinearLayout llActivity;

  public final LinearLayout llAllMessage;

  public final LinearLayout llNews;

  public final LinearLayout llNotice;

  public final RecyclerView rvMessage;

  public final TextView tvActivity;

  public final TextView tvAllMessage;

  public final TextView tvNews;

  public final TextView tvNotice;

  public final View vActivity;

  /**
   * Only three red-point views exist; the all-message set has no matching red-point field.
   */
  public final View vActivityRedPoint;

  public final View vAllMessage;

  public final View vNews;

  public final View vNewsRedPoint;

  public final View vNotice;

  public final View vNoticeRedPoint;

  /**
   * Parameters come in field-name order, not layout order. A subclass must therefore pass each
   * mapped slot to the right parameter, for example the ll_activity slot goes to llActivity, the
   * first view parameter.
   */
  public ActivityMessageMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout llActivity, LinearLayout llAllMessage,
      LinearLayout llNews, LinearLayout llNotice, RecyclerView rvMessage, TextView tvActivity,
      TextView tvAllMessage, TextView tvNews, TextView tvNotice, View vActivity,
      View vActivityRedPoint, View vAllMessage, View vNews, View vNewsRedPoint, View vNotice,
      View vNoticeRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llActivity = llActivity;
    this.llAllMessage = llAllMessage;
    this.llNews = llNews;
    this.llNotice = llNotice;
    this.rvMessage = rvMessage;
    this.tvActivity = tvActivity;
    this.tvAllMessage = tvAllMessage;
    this.tvNews = tvNews;
    this.tvNotice = tvNotice;
    this.vActivity = vActivity;
    this.vActivityRedPoint = vActivityRedPoint;
    this.vAllMessage = vAllMessage;
    this.vNews = vNews;
    this.vNewsRedPoint = vNewsRedPoint;
    this.vNotice = vNotice;
    this.vNoticeRedPoint = vNoticeRedPoint;
  }

  /**
   * Inflates without a parent, using the default binding component; the caller attaches the
   * returned root.
   */
  public static ActivityMessageMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageMainBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityMessageMainBinding>inflateInternal(inflater, R.layout.activity_message_main, null, false, bindingComponent);
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is not added to
   * it.
   */
  public static ActivityMessageMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityMessageMainBinding>inflateInternal(inflater, R.layout.activity_message_main, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_message_main, using the default binding component.
   */
  public static ActivityMessageMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageMainBinding bind(View view, Object bindingComponent) {
    return (ActivityMessageMainBinding)bind(bindingComponent, view, R.layout.activity_message_main);
  }
}
