/*
 * Sets three int constants in a static block and gives each a second, descriptive name that holds
 * the same value.
 */
package cn.teldatro.youxuanapp.live;

public final class ColorIds {
  public static final int COLOR_ID_1;
  public static final int COLOR_ID_2;
  public static final int COLOR_ID_3;

  static {
    COLOR_ID_1 = 2131034254;
    COLOR_ID_2 = 2131034517;
    COLOR_ID_3 = 2131034519;
  }
  public static final int COLOR_HOST_TAG = COLOR_ID_1;
  public static final int COLOR_ADMIN_TAG = COLOR_ID_2;
  public static final int COLOR_USER_NAME = COLOR_ID_3;
}
