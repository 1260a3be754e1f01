package databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;

/**
 * Binding for fragment_file_upload: the four file-type tabs, the search box, the tip, the file list and the confirm button.
 */
public abstract class FileUploadBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llApk;

  @NonNull
  public final LinearLayout llDocument;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvApk;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final View vApk;

  @NonNull
  public final View vDocument;

  @NonNull
  public final View vImage;

  @NonNull
  public final View vVideo;

  /**
   * Views are passed positionally by the generated subclass.
   */
  public FileUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, LinearLayout llApk, LinearLayout llDocument, LinearLayout llImage, LinearLayout llVideo, RecyclerView rvFile, TextView tvApk, TextView tvConfirm, TextView tvDocument, TextView tvImage, TextView tvTip, TextView tvVideo, View vApk, View vDocument, View vImage, View vVideo) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 0
    // because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llApk = llApk;
    this.llDocument = llDocument;
    this.llImage = llImage;
    this.llVideo = llVideo;
    this.rvFile = rvFile;
    this.tvApk = tvApk;
    this.tvConfirm = tvConfirm;
    this.tvDocument = tvDocument;
    this.tvImage = tvImage;
    this.tvTip = tvTip;
    this.tvVideo = tvVideo;
    this.vApk = vApk;
    this.vDocument = vDocument;
    this.vImage = vImage;
    this.vVideo = vVideo;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, which may be null. A
   * non-null root supplies layout params for the top view, and the view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_upload, root, attachToRoot, component);
  }

  /**
   * With no parent, LayoutInflater drops the layout_ params on the layout's top view, and the view
   * is attached to nothing.
   */
  @NonNull
  public static FileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_upload, null, false, component);
  }

  /**
   * view must be the top view of fragment_file_upload, because the result is cast to this binding
   * type.
   */
  public static FileUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FileUploadBinding)bind(component, view, R.layout.fragment_file_upload);
  }
}
