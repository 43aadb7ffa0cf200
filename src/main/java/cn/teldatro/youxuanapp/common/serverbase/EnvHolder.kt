package cn.teldatro.youxuanapp.common.serverbase

/**
 * Holds the environment the app talks to; the build is fixed to RELEASE.
 */
class EnvHolder {

    enum class EnvType {
        RELEASE,
        PRE,
        INNER,
        GRAY,
        PREVIEW
    }

    companion object {
        val envType: EnvType = EnvType.RELEASE
    }
}
