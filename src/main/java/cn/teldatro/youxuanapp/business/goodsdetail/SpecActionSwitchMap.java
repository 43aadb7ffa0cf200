/*
 * Declares an empty final class with no declared fields or methods.
 */
package cn.teldatro.youxuanapp.business.goodsdetail;

public final class SpecActionSwitchMap {

}
