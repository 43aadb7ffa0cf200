/*
 * One EnvType constant, always null, so every use must handle null.
 */
package cn.teldatro.youxuanapp.common;

import cn.teldatro.youxuanapp.common.serverbase.EnvHolder.EnvType;

public final class ResourceConstants {
    public static final EnvType placeholder = null;
}
