package cn.teldatro.youxuanapp.common;

/**
 * Binding variable ids of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int spec = 1;

  public static final int viewModel = 2;
}
