package cn.teldatro.youxuanapp.business.home

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.ActivityStack

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay

import retrofit2.HttpException

class HomePagerViewModel(application: Application) : BaseViewModel(application) {

    /*首页商品分组数据*/
    private val goodsGroupsData = MutableLiveData<List<OrgGoodsGroup>>()

    private val tabIndexLiveData = MutableLiveData<Int>()

    /**
     * Negative indexes are clamped to 0.
     */
    private fun setTabIndex(index: Int) {
        if (index < 0) {
            tabIndexLiveData.value = 0
        } else {
            tabIndexLiveData.value = index
        }
    }

    private val shopId: String
        get() = AppContextHolder.shopId

    fun fetchGoodsGroups(
        tabIndex: Int,
        page: Int,
        title: String,
        isBrandCategory: Boolean
    ) {
        val loadingMode = LoadingMode.Normal
        // 请求超过一秒仍未结束时才显示加载状态，请求结束后取消
        val loadingJob = launchOnUI {
            if (loadingMode == LoadingMode.Normal) {
                delay(1000)
                uiState.value = ViewStatus.Loading(loadingMode, "首页商品")
            }
        }
        launchOnIO {
            try {
                val map: MutableMap<String, String> = mutableMapOf<String, String>().apply {
                    put("shopId", shopId)
                    put("page", page.toString())
                    put("timestamp", System.currentTimeMillis().toString())
                    // A blank title sends neither id, but a non-blank title is sent untrimmed.
                    if (title.trim().isNotEmpty()) {
                        if (isBrandCategory) {
                            put("brandCategoryClassifyId", title)

                        } else {
                            put("homePageTitleOfAppletId", title)
                        }
                    }

                }
                // 请求
                val wgResult = ApiManager.instance.retrofit.create(HomeApi::class.java)
                    .fetchGoodsGroups(map)
                if (wgResult.isSuccess) {
                    launchOnUI {
                        uiState.value = ViewStatus.Content(wgResult.data, loadingMode)
                        // tabIndex arrives one higher than the stored index; 0 and 1 both store 0,
                        // 3 stores 2.
                        setTabIndex(tabIndex - 1)
                        // Null data yields an empty list, not a null one.
                        val goodsInfoBean = wgResult.data as GoodsInfoBean?
                        goodsGroupsData.value = goodsInfoBean?.orgGoodsGroupList ?: emptyList()
                    }
                } else {
                    // These two codes end the session: the user is logged out and the login screen
                    // becomes the only screen.
                    if (wgResult.code == -4 || wgResult.code == -10) {
                        // 跳转到登录页面
                        /*跳转方法,清除Stack中其他Activity，然后在启动登录页面*/
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard =
                            ARouter.getInstance().build("/mine/loginActivity")
                        // Fills in postcard.destination from the route, which the Intent below
                        // needs as its target class.
                        LogisticsCenter.completion(postcard)
                        val intentLogin = Intent(
                            AppContextHolder.context,
                            postcard.destination
                        )
                        // NEW_TASK is required because the application context is not an Activity;
                        // CLEAR_TASK removes any remaining screens.
                        intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Cancels other pending requests before the login screen opens.
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intentLogin)
                    } else if (wgResult.code != 450) {
                        launchOnUI {
                            // 请求错误
                            uiState.value = ViewStatus.Error(wgResult.code, wgResult.message, loadingMode)
                            wgResult.code
                            wgResult.message
                            goodsGroupsData.value = emptyList()
                        }
                    }
                    wgResult.code
                    wgResult.message
                }
            } catch (e: Exception) {
                o.a.a.f("WGHttp").c(e)
                launchOnUI {
                    // 请求错误
                    uiState.value = ViewStatus.Error(null, e.message, loadingMode)
                    e.message
                    goodsGroupsData.value = emptyList()
                }
                if (e is HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            // Runs after both the success and failure paths, so the delayed loading state is
            // dropped whatever the outcome; a request done within one second never shows it.
            loadingJob.cancel()
        }
    }
}
