package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

/**
 * Binding for activity_sdk_upload_history: the uploading/complete tabs, the red point, the edit bar and the record list.
 */
public abstract class ActivitySdkUploadHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flComplete;

  @NonNull
  public final TextView imageBack;

  @NonNull
  public final LinearLayout llEditing;

  @NonNull
  public final LinearLayout llUploading;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDeleteRecord;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUploading;

  @NonNull
  public final View vComplete;

  @NonNull
  public final View vRedPoint;

  @NonNull
  public final View vUploading;

  /**
   * Views are passed positionally by the generated subclass.
   */
  public ActivitySdkUploadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flComplete, TextView imageBack, LinearLayout llEditing, LinearLayout llUploading, RecyclerView rvHistory, TextView tvChooseAll, TextView tvComplete, TextView tvDeleteRecord, TextView tvRight, TextView tvUploading, View vComplete, View vRedPoint, View vUploading) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 0
    // because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.flComplete = flComplete;
    this.imageBack = imageBack;
    this.llEditing = llEditing;
    this.llUploading = llUploading;
    this.rvHistory = rvHistory;
    this.tvChooseAll = tvChooseAll;
    this.tvComplete = tvComplete;
    this.tvDeleteRecord = tvDeleteRecord;
    this.tvRight = tvRight;
    this.tvUploading = tvUploading;
    this.vComplete = vComplete;
    this.vRedPoint = vRedPoint;
    this.vUploading = vUploading;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, which may be null. A
   * non-null root supplies layout params for the top view, and the view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivitySdkUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdkUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sdk_upload_history, root, attachToRoot, component);
  }

  /**
   * With no parent, LayoutInflater drops the layout_ params on the layout's top view, and the view
   * is attached to nothing.
   */
  @NonNull
  public static ActivitySdkUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdkUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sdk_upload_history, null, false, component);
  }

  /**
   * view must be the top view of activity_sdk_upload_history, because the result is cast to this
   * binding type.
   */
  public static ActivitySdkUploadHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySdkUploadHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySdkUploadHistoryBinding)bind(component, view, R.layout.activity_sdk_upload_history);
  }
}
