/*
 * Resolves this module's two binding layouts. A layout id is first mapped to a small index, then
 * the root view's tag is checked against the expected layout tag, and the matching binding class
 * is built. getLayoutId maps a tag back to its layout id, and convertBrIdToString names a variable
 * id. collectDependencies lists mappers from other modules, which are consulted alongside this
 * one.
 */
package cn.teldatro.youxuanapp.live;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.live.binding.ActivityLiveRoomBindingImpl;
import cn.teldatro.youxuanapp.live.binding.InputDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  // layout resource id -> internal binding index
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(LayoutIds.LAYOUT_ACTIVITY_LIVE_ROOM, 1);
    layoutIds.put(LayoutIds.LAYOUT_INPUT_DIALOG, 2);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.teldatro.youxuanapp.common.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.eltalor.commonrv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: a layout id from another module is absent here, so get returns 0, the test fails
    // and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view carries a tag naming its layout. A known layout whose root has no tag, or a
      // different tag, is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_live_room_0".equals(tag)) {
            return new ActivityLiveRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_room is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/layout_input_dialog_0".equals(tag)) {
            return new InputDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_input_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for every input, except that a known layout whose first view has no tag throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = null;
    // A null or unknown tag gives 0, the same value the layout lookup in getDataBinder treats as
    // not found.
    if (tag == null) {
      return 0;
    }
    tmpVal = LayoutTagMap.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);

    static {
      layoutIdMap.put("layout/activity_live_room_0", LayoutIds.LAYOUT_ACTIVITY_LIVE_ROOM);
      layoutIdMap.put("layout/layout_input_dialog_0", LayoutIds.LAYOUT_INPUT_DIALOG);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids other than the two in InnerBrLookup, as SparseArray.get does for a
    // missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names of the binding variable ids (BR), for messages.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(32, "viewModel");
    }
  }
}
