package cn.teldatro.youxuanapp.common;

/**
 * Other names of this module's binding variable ids (BR).
 */
public final class BindingIds {
  public static final int all = BR._all;

  public static final int spec = BR.spec;

  public static final int viewModel = BR.viewModel;
}
