/*
 * Builds the app's global setup in one fixed sequence: HTTP client and Retrofit builders handed to
 * ApiManager, route registration and ARouter, GrowingIO analytics, JPush, WeChat registration,
 * default refresh headers and footers for both refresh layout classes, the crash handler and the
 * picture picker orientation. Most steps read the application context from AppContextHolder, so
 * that holder must be filled before init runs. A single instance comes from the synchronized lazy
 * companion property. setAlias is separate from init and sends a JPush alias request through
 * TagAliasOperatorHelper, using its shared sequence counter.
 */
package cn.teldatro.youxuanapp.common.utils

import android.annotation.SuppressLint
import android.app.Application
import cn.jpush.android.api.JPushInterface
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.CrashHandler
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.network.interceptor.HeaderInterceptor
import cn.teldatro.youxuanapp.common.network.interceptor.TimestampInterceptor
import cn.teldatro.youxuanapp.common.push.TagAliasOperatorHelper
import cn.teldatro.youxuanapp.common.router.RouteGroups
import cn.teldatro.youxuanapp.common.server.ServerManager
import cn.teldatro.youxuanapp.common.view.LoadMoreFooterView
import cn.teldatro.youxuanapp.common.view.smartrefresh.SmartRefreshLayout2
import cn.teldatro.youxuanapp.common.view.smartrefresh.WGFooter
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO
import com.luck.picture.lib.config.PictureSelectionConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AppInitializer private constructor() {
    fun init() {
        initNetwork()
        initStatistics()
        initGrowingIO()
        initJPush()
        // 初始化微信
        initWeChat()
        initSmartRefresh()

        initSmartRefreshV2()

        // The crash handler is installed only after every SDK step above, so an exception thrown
        // during those steps happens before it is in place.
        CrashHandler.getLazyInstance().install()

        // 图片选择库的全局配置项
        PictureSelectionConfig.getInstance().requestedOrientation = 1
    }

    private fun initGrowingIO() {
        // The cast throws if AppContextHolder returns a Context that is not the Application.
        GrowingIO.startWithConfiguration(AppContextHolder.getInstance() as Application, Configuration()
            //关闭异常数据采集
            .setUploadExceptionEnable(false) //开启全埋点
            .trackAllFragments()
            .setDebugMode(false)
            //商店渠道号
            .setTestMode(false).setChannel("xm"))
    }

    private fun initJPush() {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(AppContextHolder.getInstance())
    }


    /**
     * 初始化网络库
     */
    private fun initNetwork() {
        NetworkSetupHelper.prepare()

        // 超时时间均为 30 秒
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS)
        // Application interceptors run in the order added: HeaderInterceptor, then
        // TimestampInterceptor, then the logger, so logged requests already carry what the first
        // two added.
        okHttpBuilder.addInterceptor(HeaderInterceptor())
        okHttpBuilder.addInterceptor(TimestampInterceptor())
        // 打印网络请求日志
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            Timber.tag("WGHttp").d(message)
        }
        // BODY level writes full request and response bodies to Timber under the tag WGHttp.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        okHttpBuilder.addInterceptor(loggingInterceptor)
        val retrofitBuilder = Retrofit.Builder()
        // The base URL is read once here and stays fixed in this builder.
        retrofitBuilder.baseUrl(ServerManager.getServer().getApiBaseUrl())
        // Retrofit asks converter factories in the order added, so the scalars converter handles
        // String and primitive bodies and Moshi handles the other types.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create())

        // Builders, not built clients, are handed over, so ApiManager decides when to build them.
        ApiManager.getInstance().init(okHttpBuilder, retrofitBuilder)
    }

    private fun initStatistics() {
        RouteGroups.register()
        ARouter.init(AppContextHolder.getInstance() as Application)
    }

    /**
     * 智能刷新框架
     */
    @SuppressLint("Range")
    private fun initSmartRefresh() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setDragRate(1f)
            layout.setEnableHeaderTranslationContent(true)
            layout.setEnableOverScrollDrag(true)
            WhaleHeader(context)
        } //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setEnableFooterFollowWhenNoMoreData(true)
            WGFooter(context)
        }
        // initSmartRefreshV2 runs later and assigns this field again, so the LoadMoreFooterView
        // set there is the one that stays.
        LoadMoreModuleConfig.defLoadMoreView = LoadMoreFooterView()
    }

    /**
     * 智能刷新框架
     */
    @SuppressLint("Range")
    private fun initSmartRefreshV2() {
        //设置全局的Header构建器
        SmartRefreshLayout2.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setDragRate(1f)
            layout.setEnableHeaderTranslationContent(true)
            layout.setEnableOverScrollDrag(true)
            WhaleHeader(context)
        } //设置全局的Footer构建器
        SmartRefreshLayout2.setDefaultRefreshFooterCreator { context, layout ->
            layout.setEnableFooterFollowWhenNoMoreData(true)
            WGFooter(context)
        }
        LoadMoreModuleConfig.defLoadMoreView = LoadMoreFooterView()
    }

    private fun initWeChat() {
        WechatShareHelper.getInstance().register(AppContextHolder.getInstance(), "YOUR_WECHAT_APP_ID")
    }


    /**
     * 设置极光推送别名
     */
    fun setAlias(alias: String? = null, integer: Int? = 2) {
        // A null argument falls back to the same action value as the default.
        val action = integer ?: 2
        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.action = action
        // The shared counter is raised before use, so each request gets a new sequence number.
        TagAliasOperatorHelper.sequence++
        tagAliasBean.alias = alias
        tagAliasBean.isAliasAction = true
        TagAliasOperatorHelper.getInstance().handleAction(AppContextHolder.getInstance(), TagAliasOperatorHelper.sequence, tagAliasBean)
    }

    companion object {
        //懒加载单例
        val instance: AppInitializer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppInitializer() }

        fun getInstanceLazy(): AppInitializer = instance
    }
}
