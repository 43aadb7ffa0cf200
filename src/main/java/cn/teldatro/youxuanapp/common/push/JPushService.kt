/*
 * Empty subclass of JPush's JCommonService; all of its behaviour is inherited.
 */
package cn.teldatro.youxuanapp.common.push

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
