package cn.teldatro.youxuanapp.business.onsale.intro;

/**
 * Declares no members; being final, this class cannot be extended.
 */
public final class IntroAppBarStateSwitchMap {

}
