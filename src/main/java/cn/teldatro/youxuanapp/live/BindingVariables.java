package cn.teldatro.youxuanapp.live;

/**
 * Ids passed to setVariable and compared in the field-change handlers.
 */
public class BindingVariables {

  public static final int LISTENER;

  public static final int LIVE_ROOM;
  static {
    LISTENER = 0;
    LIVE_ROOM = 32;
  }

  /** The screen's view model: the same variable as LIVE_ROOM. */
  public static final int viewModel = LIVE_ROOM;
}
