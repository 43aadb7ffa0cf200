/*
 * Holds three consecutive string resource ids, assigned in a static block.
 */
package cn.teldatro.youxuanapp.live;

public final class StringIds {
  public static final int STRING_ID_1;
  public static final int STRING_ID_2;
  public static final int STRING_ID_3;

  static {
    STRING_ID_1 = 2131099889;
    STRING_ID_2 = 2131099890;
    STRING_ID_3 = 2131099891;
  }
}
