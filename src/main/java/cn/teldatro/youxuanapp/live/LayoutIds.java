/*
 * Holds four layout ids set in a static block, two of them with camel-case aliases. The mapper
 * keys its tables on LAYOUT_ACTIVITY_LIVE_ROOM and LAYOUT_INPUT_DIALOG.
 */
package cn.teldatro.youxuanapp.live;

public final class LayoutIds {
  public static final int LAYOUT_ACTIVITY_LIVE_ROOM;
  public static final int LAYOUT_ID_2;
  public static final int LAYOUT_INPUT_DIALOG;
  public static final int LAYOUT_ID_4;
  static {
    LAYOUT_ACTIVITY_LIVE_ROOM = 2131427378;
    LAYOUT_ID_2 = 2131427568;
    LAYOUT_INPUT_DIALOG = 2131427661;
    LAYOUT_ID_4 = 2131427669;
  }
  public static final int activityLiveRoom = LAYOUT_ACTIVITY_LIVE_ROOM;
  public static final int itemLiveMsg = LAYOUT_ID_2;
}
