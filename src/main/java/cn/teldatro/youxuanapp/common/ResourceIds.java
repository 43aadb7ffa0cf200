/*
 * Holds one layout id as a literal, not read from R.
 */
package cn.teldatro.youxuanapp.common;

public final class ResourceIds {
    public final static int layoutId = 2131558400;

}
