/*
 * Empty view model that VideoPlayerActivity takes as its type argument.
 */
package cn.teldatro.youxuanapp.business.video

import cn.teldatro.youxuanapp.common.base.BaseViewModel

class VideoViewModel : BaseViewModel()
