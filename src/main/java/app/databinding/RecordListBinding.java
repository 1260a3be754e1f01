/*
 * Abstract typed holder for the activity_recordlist screen. It holds an included title bar
 * binding, a RecyclerView, and five groups of three views, one group per name stem: All,
 * Allocated, Close, Finish and Unpay. Each group has a LinearLayout ending in Cb, a WSTextView
 * ending in Tv and a plain View ending in V. The class declares no layout variables; a concrete
 * subclass supplies every reference through the constructor. The static factories inflate the
 * layout or bind an existing view, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class RecordListBinding extends ViewDataBinding {


  @androidx.annotation.NonNull
  public final LayoutTitleNoStatusBarBinding layoutTitle;

  /**
   * Declared as a LinearLayout despite the Cb suffix, so it has no checked state of its own.
   */
  @androidx.annotation.NonNull
  public final LinearLayout recordAllCb;

  @androidx.annotation.NonNull
  public final com.smart.oem.basemodule.views.WSTextView recordAllTv;

  /**
   * Typed only as View, so only base View methods, such as visibility, apply without a cast.
   */
  @androidx.annotation.NonNull
  public final View recordAllV;

  @androidx.annotation.NonNull
  public final LinearLayout recordAllocatedCb;

  @androidx.annotation.NonNull
  public final com.smart.oem.basemodule.views.WSTextView recordAllocatedTv;

  @androidx.annotation.NonNull
  public final View recordAllocatedV;

  @androidx.annotation.NonNull
  public final LinearLayout recordCloseCb;

  @androidx.annotation.NonNull
  public final com.smart.oem.basemodule.views.WSTextView recordCloseTv;

  @androidx.annotation.NonNull
  public final View recordCloseV;

  @androidx.annotation.NonNull
  public final LinearLayout recordFinishCb;

  @androidx.annotation.NonNull
  public final com.smart.oem.basemodule.views.WSTextView recordFinishTv;

  @androidx.annotation.NonNull
  public final View recordFinishV;

  /**
   * Sits between the Finish and Unpay groups because the parameters are in alphabetical order,
   * which the field list follows.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recordListRv;

  @androidx.annotation.NonNull
  public final LinearLayout recordUnpayCb;

  @androidx.annotation.NonNull
  public final com.smart.oem.basemodule.views.WSTextView recordUnpayTv;

  @androidx.annotation.NonNull
  public final View recordUnpayV;

  /**
   * Seventeen references follow the local field count. Same-typed arguments within a group can be
   * swapped without a compile error, so the order must match the names.
   */
  public RecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleNoStatusBarBinding layoutTitle, LinearLayout recordAllCb,
      com.smart.oem.basemodule.views.WSTextView recordAllTv, View recordAllV,
      LinearLayout recordAllocatedCb, com.smart.oem.basemodule.views.WSTextView recordAllocatedTv,
      View recordAllocatedV, LinearLayout recordCloseCb,
      com.smart.oem.basemodule.views.WSTextView recordCloseTv, View recordCloseV,
      LinearLayout recordFinishCb, com.smart.oem.basemodule.views.WSTextView recordFinishTv,
      View recordFinishV, androidx.recyclerview.widget.RecyclerView recordListRv,
      LinearLayout recordUnpayCb, com.smart.oem.basemodule.views.WSTextView recordUnpayTv,
      View recordUnpayV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.recordAllCb = recordAllCb;
    this.recordAllTv = recordAllTv;
    this.recordAllV = recordAllV;
    this.recordAllocatedCb = recordAllocatedCb;
    this.recordAllocatedTv = recordAllocatedTv;
    this.recordAllocatedV = recordAllocatedV;
    this.recordCloseCb = recordCloseCb;
    this.recordCloseTv = recordCloseTv;
    this.recordCloseV = recordCloseV;
    this.recordFinishCb = recordFinishCb;
    this.recordFinishTv = recordFinishTv;
    this.recordFinishV = recordFinishV;
    this.recordListRv = recordListRv;
    this.recordUnpayCb = recordUnpayCb;
    this.recordUnpayTv = recordUnpayTv;
    this.recordUnpayV = recordUnpayV;
  }

  @androidx.annotation.NonNull
  public static RecordListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecordListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Chains through the deprecated overload with the default component. With attachToRoot false,
    // adding the view is left to the caller.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static RecordListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return (RecordListBinding)inflateInternal(inflater, R.layout.activity_recordlist, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static RecordListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // Inflating with a null parent means the root's XML layout parameters are not applied until it
    // is attached.
    return (RecordListBinding)inflateInternal(inflater, R.layout.activity_recordlist, null, false, component);
  }

  public static RecordListBinding bind(@androidx.annotation.NonNull View view) {
    // Use this for a view already inflated from activity_recordlist.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordListBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (RecordListBinding)bind(component, view, R.layout.activity_recordlist);
  }
}
