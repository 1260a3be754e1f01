/*
 * Exposes nine nested LayoutPhone9itemBinding instances, layoutIndex0 through layoutIndex8, for
 * the included layouts of the adapter_phone_9item layout. No array or list is kept, so code that
 * visits every slot must name all nine fields. A binding is built either by an inflate overload or
 * by bind on a view that is already inflated. Each route ends in ViewDataBinding with the
 * adapter_phone_9item id, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class Phone9ItemBinding extends ViewDataBinding {
  /**
   * The numeric suffix is the only way to tell the nine nested bindings apart; each one holds its
   * own views, so updating one slot leaves the others unchanged.
   */
  @NonNull
  public final LayoutPhone9itemBinding layoutIndex0;

  @NonNull
  public final LayoutPhone9itemBinding layoutIndex1;

  @NonNull
  public final LayoutPhone9itemBinding layoutIndex2;

  @NonNull
  public final LayoutPhone9itemBinding layoutIndex3;

  @NonNull
  public final LayoutPhone9itemBinding layoutIndex4;

  @NonNull
  public final LayoutPhone9itemBinding layoutIndex5;

  @NonNull
  public final LayoutPhone9itemBinding layoutIndex6;

  @NonNull
  public final LayoutPhone9itemBinding layoutIndex7;

  @NonNull
  public final LayoutPhone9itemBinding layoutIndex8;

  /**
   * The nine nested bindings are taken in index order and each is stored once, so a slot always
   * refers to the same included layout.
   */
  public Phone9ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPhone9itemBinding layoutIndex0, LayoutPhone9itemBinding layoutIndex1,
      LayoutPhone9itemBinding layoutIndex2, LayoutPhone9itemBinding layoutIndex3,
      LayoutPhone9itemBinding layoutIndex4, LayoutPhone9itemBinding layoutIndex5,
      LayoutPhone9itemBinding layoutIndex6, LayoutPhone9itemBinding layoutIndex7,
      LayoutPhone9itemBinding layoutIndex8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutIndex0 = layoutIndex0;
    this.layoutIndex1 = layoutIndex1;
    this.layoutIndex2 = layoutIndex2;
    this.layoutIndex3 = layoutIndex3;
    this.layoutIndex4 = layoutIndex4;
    this.layoutIndex5 = layoutIndex5;
    this.layoutIndex6 = layoutIndex6;
    this.layoutIndex7 = layoutIndex7;
    this.layoutIndex8 = layoutIndex8;
  }

  @NonNull
  public static Phone9ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Phone9ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and false for attachToRoot, so the returned root belongs to no
    // view group until the caller adds it.
    return ViewDataBinding.<Phone9ItemBinding>inflateInternal(inflater, R.layout.adapter_phone_9item, null, false, component);
  }

  @NonNull
  public static Phone9ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Phone9ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate ends here with the caller's parent and attach flag; a null parent
    // gives the same detached result as the overload above.
    return ViewDataBinding.<Phone9ItemBinding>inflateInternal(inflater, R.layout.adapter_phone_9item, root, attachToRoot, component);
  }

  public static Phone9ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Phone9ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view instead of inflating, and casts the ViewDataBinding
    // result to this type.
    return (Phone9ItemBinding)bind(component, view, R.layout.adapter_phone_9item);
  }
}
