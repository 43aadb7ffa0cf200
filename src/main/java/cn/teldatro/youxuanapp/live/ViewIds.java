/*
 * Copies two view ids from the live module's R class into named constants.
 */
package cn.teldatro.youxuanapp.live;

public final class ViewIds {
  public static final int VIEW_ID_1;
  public static final int VIEW_ID_2;

  static {
    VIEW_ID_1 = cn.teldatro.youxuanapp.live.R.id.contentLayout;
    VIEW_ID_2 = cn.teldatro.youxuanapp.live.R.id.like;
  }
}
