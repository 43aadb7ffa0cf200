/*
 * Builds two arrays indexed by EnvType ordinal with identical contents: RELEASE maps to 1, PREVIEW
 * to 2, GRAY to 3, and any other EnvType to 0, the default. A new EnvType constant therefore reads
 * 0 in both until it gets its own entries.
 */
package cn.teldatro.youxuanapp.common;

import cn.teldatro.youxuanapp.common.serverbase.EnvHolder.EnvType;

public final class PreviewModeSwitchMap {
    public static final int[] $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType =
            new int[EnvType.values().length];
    public static final int[] $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType$;

    static {
        EnvType release = EnvType.RELEASE;
        $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType[release.ordinal()] = 1;
        EnvType preview = EnvType.PREVIEW;
        $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType[preview.ordinal()] = 2;
        EnvType gray = EnvType.GRAY;
        $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType[gray.ordinal()] = 3;
        // The second array is created only here, after the first is filled, and gets the same
        // three values.
        $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType$ = new int[EnvType.values().length];
        $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType$[release.ordinal()] = 1;
        $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType$[preview.ordinal()] = 2;
        $SwitchMap$cn$teldatro$youxuanapp$common$server$base$host$env$EnvType$[gray.ordinal()] = 3;
    }
}
