package cn.teldatro.youxuanapp.moduleshop;

/**
 * Binding variable ids of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  /**
   * The name some bindings of this module compare _all by.
   */
  public static final int all = _all;

  public static final int addressModel = 1;

  public static final int cartItem = 2;

  public static final int cartModel = 3;

  public static final int clickListener = 4;

  public static final int confirmAddress = 5;

  public static final int dataModel = 6;

  public static final int itemModel = 7;

  public static final int listener = 8;

  public static final int product = 9;

  public static final int viewModel = 10;
}
