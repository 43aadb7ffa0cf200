/*
 * Declares an empty final class with no declared fields or methods.
 */
package cn.teldatro.youxuanapp.business;

public final class MainTabSwitchMap {

}
