/*
 * Maps each ExpandStateUtils.State ordinal to a fixed case number: EXPANDED to 1, COLLAPSED to 2,
 * and any other state to 0, the array's default, which matches no case.
 */
package cn.teldatro.youxuanapp.business.search;

import cn.teldatro.youxuanapp.common.utils.ExpandStateUtils;

public final class ExpandStateSwitchMap {
    public static final int[] $SwitchMap$cn$teldatro$youxuanapp$common$utils$ExpandStateUtils$State =
            new int[ExpandStateUtils.State.values().length];

    static {
        $SwitchMap$cn$teldatro$youxuanapp$common$utils$ExpandStateUtils$State[ExpandStateUtils.State.EXPANDED.ordinal()] = 1;
        $SwitchMap$cn$teldatro$youxuanapp$common$utils$ExpandStateUtils$State[ExpandStateUtils.State.COLLAPSED.ordinal()] = 2;
    }
}
