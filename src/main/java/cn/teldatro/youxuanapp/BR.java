package cn.teldatro.youxuanapp;

/**
 * Binding variable ids of the app's layouts: the numbers its bindings compare in setVariable and
 * its screens pass with their view models (32 for most screens).
 */
public class BR {
  public static final int _all = 0;

  public static final int address = 1;

  public static final int bean = 3;

  public static final int clickListener = 4;

  public static final int selected = 9;

  public static final int equityCenter = 10;

  public static final int goods = 11;

  public static final int leaveTime = 14;

  public static final int timeTitle = 15;

  public static final int showCheck = 16;

  public static final int layoutTwo = 18;

  public static final int liveBean = 19;

  public static final int message = 20;

  public static final int item = 21;

  public static final int coupon = 22;

  public static final int count = 25;

  public static final int position = 26;

  public static final int shopInfo = 29;

  public static final int viewModel = 32;

  public static final int videoViewModel = 33;
}
