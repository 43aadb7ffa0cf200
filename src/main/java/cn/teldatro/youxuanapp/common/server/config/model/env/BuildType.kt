package cn.teldatro.youxuanapp.common.server.config.model.env

/**
 * Build flavour; picks the mini-program version (release, test, preview) to open.
 */
enum class BuildType {
    RELEASE,
    DEBUG,
    TEST
}
