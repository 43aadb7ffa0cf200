/*
 * Each constant copies a BR id, so every alias of one variable is the same int. For example,
 * clickListener and CLICK_LISTENER are both 4, and viewModel and VIEW_MODEL are both 10.
 */
package cn.teldatro.youxuanapp.moduleshop;

/**
 * Other names of this module's binding variable ids (BR).
 */
public final class BindingVariables {
  public static final int _all = BR._all;

  public static final int all = BR._all;

  public static final int addressModel = BR.addressModel;

  public static final int cartModel = BR.cartModel;

  public static final int clickListener = BR.clickListener;

  public static final int CLICK_LISTENER = BR.clickListener;

  public static final int dataModel = BR.dataModel;

  public static final int ITEM_MODEL = BR.itemModel;

  public static final int listener = BR.listener;

  public static final int product = BR.product;

  public static final int viewModel = BR.viewModel;

  public static final int VIEW_MODEL = BR.viewModel;
}
