package com.smart.oem.basemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import databinding.WholeFunctionBindingImpl;

/**
 * Binds the basemodule's binding layouts to their ViewDataBinding classes; the app's mapper lists
 * it in collectDependencies. Its one binding layout is dialog_whole_function (WholeFunctionDialog).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_DIALOGWHOLEFUNCTION = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Maps the resource id to a local index starting at 1. SparseIntArray.get returns 0 for
    // unknown ids, so the checks for a value above 0 treat those ids as not this module's.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.smart.oem.basemodule.R.layout.dialog_whole_function, LAYOUT_DIALOGWHOLEFUNCTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Binding layouts carry a tag of the form "layout/dialog_whole_function_0". A null tag means
      // the view did not come from a binding layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGWHOLEFUNCTION: {
          if ("layout/dialog_whole_function_0".equals(tag)) {
            return new WholeFunctionBindingImpl(component, view);
          }
          // A matching layout id with any other tag fails loudly rather than returning null.
          throw new IllegalArgumentException("The tag for dialog_whole_function is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No multi-view layout is registered, so this returns null once the tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag lookup. Unknown tags give 0.
    Integer tmpVal = LayoutTagMap.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdMap.sKeys.get(localId);
    return tmpVal;
  }

  public static class BrIdMap {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Only BR id 0 ("_all") is mapped, so every other id returns null.
      sKeys.put(0, "_all");
    }
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_whole_function_0", com.smart.oem.basemodule.R.layout.dialog_whole_function);
    }
  }
}
