/*
 * Lets androidx data binding create this module's binding classes. getDataBinder() turns a layout
 * id into a case number through layoutIdMap, checks the root view's tag, and constructs the
 * matching binding, while getLayoutId() maps a tag string back to its layout id. Each layout
 * appears in three places that must agree: layoutIdMap, the switch and LayoutTagHolder, where the
 * same "layout/<name>_0" text is used. Layouts not listed here yield null or 0.
 */
package cn.teldatro.youxuanapp.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.databinding.ActivityDisableBinding;
import cn.teldatro.youxuanapp.common.databinding.CommonItemBindNoDataBinding;
import cn.teldatro.youxuanapp.common.databinding.CommonRefreshRecyclerviewBinding;
import cn.teldatro.youxuanapp.common.databinding.LayoutBaseBinding;
import cn.teldatro.youxuanapp.common.databinding.SpecDialogBinding;
import cn.teldatro.youxuanapp.common.databinding.TitleBarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to binding classes by layout id and by root view tag.
 * The mappers returned by collectDependencies() cover layouts from other modules.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Case numbers start at 1, and a new layout needs the next unused number here and the same
   * number in the switch.
   */
  private static final int LAYOUT_ACTIVITYDISABLE = 1;

  private static final int LAYOUT_COMMONITEMBINDNODATA = 2;

  private static final int LAYOUT_COMMONREFRESHRECYCLERVIEW = 3;

  private static final int LAYOUT_CORETITLEBAR = 4;

  private static final int LAYOUT_DIALOGSPEC = 5;

  private static final int LAYOUT_LAYOUTBASE = 6;

  /**
   * Maps layout resource ids to local case numbers. A missing id reads back as 0, which both
   * getDataBinder() overloads treat as not handled here.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(R.layout.activity_disable, LAYOUT_ACTIVITYDISABLE);
    layoutIdMap.put(R.layout.common_item_bind_no_data, LAYOUT_COMMONITEMBINDNODATA);
    layoutIdMap.put(R.layout.common_refresh_recyclerview, LAYOUT_COMMONREFRESHRECYCLERVIEW);
    layoutIdMap.put(R.layout.core_title_bar, LAYOUT_CORETITLEBAR);
    layoutIdMap.put(R.layout.dialog_spec, LAYOUT_DIALOGSPEC);
    layoutIdMap.put(R.layout.layout_base, LAYOUT_LAYOUTBASE);
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // R.layout.dialog_spec gives 5 and leads to SpecDialogBinding; an id not in the map gives 0
    // and falls through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is an error, not a miss, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDISABLE: {
          // Any tag other than this exact string throws IllegalArgumentException instead of
          // building the binding.
          if ("layout/activity_disable_0".equals(tag)) {
            return new ActivityDisableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONITEMBINDNODATA: {
          if ("layout/common_item_bind_no_data_0".equals(tag)) {
            return new CommonItemBindNoDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_item_bind_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONREFRESHRECYCLERVIEW: {
          if ("layout/common_refresh_recyclerview_0".equals(tag)) {
            return new CommonRefreshRecyclerviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_refresh_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_CORETITLEBAR: {
          if ("layout/core_title_bar_0".equals(tag)) {
            // Binding class names need not match layout names: core_title_bar builds
            // TitleBarBinding and dialog_spec builds SpecDialogBinding.
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for core_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEC: {
          if ("layout/dialog_spec_0".equals(tag)) {
            return new SpecDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_spec is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASE: {
          if ("layout/layout_base_0".equals(tag)) {
            return new LayoutBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids not in layoutIdMap.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a listed layout this only insists that the first view has a tag; every path in this
      // overload ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // "layout/dialog_spec_0" gives R.layout.dialog_spec; an unknown tag gives 0 instead of
    // unboxing a null Integer.
    Integer tmpVal = LayoutTagHolder.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a holder class so the tag map is built only when getLayoutId() first runs.
   */
  private static class LayoutTagHolder {
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<>(6);

    static {
      tagToLayoutId.put("layout/activity_disable_0", R.layout.activity_disable);
      tagToLayoutId.put("layout/common_item_bind_no_data_0", R.layout.common_item_bind_no_data);
      tagToLayoutId.put("layout/common_refresh_recyclerview_0", R.layout.common_refresh_recyclerview);
      tagToLayoutId.put("layout/core_title_bar_0", R.layout.core_title_bar);
      tagToLayoutId.put("layout/dialog_spec_0", R.layout.dialog_spec);
      tagToLayoutId.put("layout/layout_base_0", R.layout.layout_base);
    }
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added, and each call builds a new list.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.eltalor.commonrv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1 and 2.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names of the binding variable ids (BR), for messages.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "spec");
      sKeys.put(2, "viewModel");
    }
  }
}
