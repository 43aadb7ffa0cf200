/*
 * Resolves a shop-module layout id or view tag to the matching binding class for the data binding
 * runtime. In getDataBinder, a layout id is first translated through layoutIdMap into a local
 * number from 1 to 13. The root view's tag string is then checked against the single expected
 * "layout/<name>_0" value for that layout before the binding is constructed. getLayoutId performs
 * the reverse step, from tag string to layout id, and convertBrIdToString turns binding variable
 * ids into readable names. collectDependencies lists the mappers of other modules so that the
 * runtime can consult them for layouts this class does not map.
 */
package cn.teldatro.youxuanapp.moduleshop;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.moduleshop.databinding.AddressListBinding;
import cn.teldatro.youxuanapp.moduleshop.databinding.CartAddressBinding;
import cn.teldatro.youxuanapp.moduleshop.databinding.CartGroupBinding;
import cn.teldatro.youxuanapp.moduleshop.databinding.CartItemBinding;
import cn.teldatro.youxuanapp.moduleshop.databinding.CartSettlementBinding;
import cn.teldatro.youxuanapp.moduleshop.databinding.CartSummaryBinding;
import cn.teldatro.youxuanapp.moduleshop.databinding.FrameContainerBinding;
import cn.teldatro.youxuanapp.moduleshop.databinding.OrderConfirmBinding;
import cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartEmptyBindingImpl;
import cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartFooterBindingImpl;
import cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartGoodsBindingImpl;
import cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartSummaryBindingImpl;
import cn.teldatro.youxuanapp.moduleshop.databinding.ShopcartItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local numbers for each known layout, used only as switch labels in getDataBinder. They must
   * stay positive, because a lookup result of 0 means the layout id is not mapped here.
   */
  private static final int LAYOUT_ACTIVITYADDRESSLIST = 1;

  private static final int LAYOUT_ACTIVITYORDERCONFIRM = 2;

  private static final int LAYOUT_ACTIVITYSHOPCARTCOMFIRM = 3;

  private static final int LAYOUT_ACTIVITYSHOPCART = 4;

  private static final int LAYOUT_FRAGMENTSHOPCART = 5;

  private static final int LAYOUT_FRAGMENTSHOPCART2 = 6;

  private static final int LAYOUT_LAYOUTCONFIRMADDRESS = 7;

  private static final int LAYOUT_LAYOUTORDERADDRESS = 8;

  private static final int LAYOUT_LAYOUTSHOPCARTADDRESS = 9;

  private static final int LAYOUT_LAYOUTSHOPCARTRECOMMEDHEAD = 10;

  private static final int LAYOUT_SHOPCARTFOOTERVH = 11;

  private static final int LAYOUT_SHOPCARTHEADERVH = 12;

  private static final int LAYOUT_SHOPCARTITEMVH = 13;

  /**
   * Maps the layout ids from ItemViewTypes to the local numbers above. SparseIntArray.get returns
   * 0 for an absent key, which is why getDataBinder handles only values above 0.
   */
  private static final SparseIntArray layoutIdMap;

  static {
    // Capacity 13 matches the thirteen entries put below. Each literal value must equal the
    // LAYOUT_ constant at the same position, or the switch in getDataBinder reaches the wrong
    // case.
    layoutIdMap=new SparseIntArray(13);
    layoutIdMap.put(ItemViewTypes.ACTIVITY_ADDRESS_LIST,1);
    layoutIdMap.put(ItemViewTypes.ACTIVITY_ORDER_CONFIRM,2);
    layoutIdMap.put(ItemViewTypes.ACTIVITY_SHOP_CART_COMFIRM,3);
    layoutIdMap.put(ItemViewTypes.ACTIVITY_SHOPCART,4);
    layoutIdMap.put(ItemViewTypes.FRAGMENT_SHOPCART,5);
    layoutIdMap.put(ItemViewTypes.FRAGMENT_SHOPCART2,6);
    layoutIdMap.put(ItemViewTypes.LAYOUT_CONFIRM_ADDRESS,7);
    layoutIdMap.put(ItemViewTypes.LAYOUT_ORDER_ADDRESS,8);
    layoutIdMap.put(ItemViewTypes.LAYOUT_SHOPCART_ADDRESS,9);
    layoutIdMap.put(ItemViewTypes.LAYOUT_SHOPCART_RECOMMED_HEAD,10);
    layoutIdMap.put(ItemViewTypes.SHOPCART_FOOTER_VH,11);
    layoutIdMap.put(ItemViewTypes.SHOPCART_HEADER_VH,12);
    layoutIdMap.put(ItemViewTypes.SHOPCART_ITEM_VH,13);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 4 fits the four dependency mappers added below, in the order they are added.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.teldatro.youxuanapp.common.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.eltalor.commonrv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layoutId that is absent from layoutIdMap yields 0, skips the whole block and
    // returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // A data binding root view carries its layout tag. A missing tag throws rather than
      // returning null, so an untagged view for a mapped layout fails loudly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. A mapped layout id whose view carries any other
      // tag throws IllegalArgumentException, and the message includes the received tag.
      switch(localizedLayoutId) {
        // Example: the tag "layout/activity_address_list_0" on a view requested as
        // ACTIVITY_ADDRESS_LIST produces an AddressListBinding over that view.
        case  LAYOUT_ACTIVITYADDRESSLIST: {
          if ("layout/activity_address_list_0".equals(tag)) {
            return new AddressListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCONFIRM: {
          if ("layout/activity_order_confirm_0".equals(tag)) {
            return new CartSettlementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPCARTCOMFIRM: {
          if ("layout/activity_shop_cart_comfirm_0".equals(tag)) {
            return new OrderConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_cart_comfirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPCART: {
          if ("layout/activity_shopcart_0".equals(tag)) {
            return new FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopcart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCART: {
          if ("layout/fragment_shopcart_0".equals(tag)) {
            return new CartAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopcart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCART2: {
          if ("layout/fragment_shopcart2_0".equals(tag)) {
            return new CartSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopcart2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMADDRESS: {
          if ("layout/layout_confirm_address_0".equals(tag)) {
            return new ShopCartSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERADDRESS: {
          if ("layout/layout_order_address_0".equals(tag)) {
            return new ShopCartGoodsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHOPCARTADDRESS: {
          if ("layout/layout_shopcart_address_0".equals(tag)) {
            return new ShopCartFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_shopcart_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHOPCARTRECOMMEDHEAD: {
          if ("layout/layout_shopcart_recommed_head_0".equals(tag)) {
            return new ShopCartEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_shopcart_recommed_head is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPCARTFOOTERVH: {
          if ("layout/shopcart_footer_vh_0".equals(tag)) {
            return new CartItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopcart_footer_vh is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPCARTHEADERVH: {
          if ("layout/shopcart_header_vh_0".equals(tag)) {
            return new CartGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopcart_header_vh is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPCARTITEMVH: {
          if ("layout/shopcart_item_vh_0".equals(tag)) {
            return new ShopcartItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shopcart_item_vh is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside layoutIdMap. Every mapped id either returns a binding or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // For a mapped id, only the first view's tag is checked, and only for presence. No binding is
    // built in this method, so every path that does not throw ends in null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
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
    // A null tag yields 0, the same result as an unknown tag, so callers can read 0 as "no layout
    // from this module".
    if (tag == null) {
      return 0;
    }
    // The map lives in a holder class, so it is filled only when the class is first used, at the
    // first tag lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that is not in the map gives null, which is turned into 0 instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Inverse of layoutIdMap's keys: each tag maps to the ItemViewTypes id that getDataBinder
   * expects. A tag can therefore go through getLayoutId and then getDataBinder and arrive at its
   * own case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_address_list_0", ItemViewTypes.ACTIVITY_ADDRESS_LIST);
      sKeys.put("layout/activity_order_confirm_0", ItemViewTypes.ACTIVITY_ORDER_CONFIRM);
      sKeys.put("layout/activity_shop_cart_comfirm_0", ItemViewTypes.ACTIVITY_SHOP_CART_COMFIRM);
      sKeys.put("layout/activity_shopcart_0", ItemViewTypes.ACTIVITY_SHOPCART);
      sKeys.put("layout/fragment_shopcart_0", ItemViewTypes.FRAGMENT_SHOPCART);
      sKeys.put("layout/fragment_shopcart2_0", ItemViewTypes.FRAGMENT_SHOPCART2);
      sKeys.put("layout/layout_confirm_address_0", ItemViewTypes.LAYOUT_CONFIRM_ADDRESS);
      sKeys.put("layout/layout_order_address_0", ItemViewTypes.LAYOUT_ORDER_ADDRESS);
      sKeys.put("layout/layout_shopcart_address_0", ItemViewTypes.LAYOUT_SHOPCART_ADDRESS);
      sKeys.put("layout/layout_shopcart_recommed_head_0", ItemViewTypes.LAYOUT_SHOPCART_RECOMMED_HEAD);
      sKeys.put("layout/shopcart_footer_vh_0", ItemViewTypes.SHOPCART_FOOTER_VH);
      sKeys.put("layout/shopcart_header_vh_0", ItemViewTypes.SHOPCART_HEADER_VH);
      sKeys.put("layout/shopcart_item_vh_0", ItemViewTypes.SHOPCART_ITEM_VH);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry returns null, which is what SparseArray.get gives for an absent key.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names of the binding variable ids (BR), for messages.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 covers ids 0 through 10; id 0 is the "_all" entry.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addressModel");
      sKeys.put(2, "cartItem");
      sKeys.put(3, "cartModel");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "confirmAddress");
      sKeys.put(6, "dataModel");
      sKeys.put(7, "itemModel");
      sKeys.put(8, "listener");
      sKeys.put(9, "product");
      sKeys.put(10, "viewModel");
    }
  }
}
