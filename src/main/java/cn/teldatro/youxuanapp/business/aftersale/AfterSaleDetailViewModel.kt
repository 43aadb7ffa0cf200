/*
 * Backs the after-sale detail screen. Each request starts a delayed Loading job and then runs the
 * fetch on an IO coroutine. The result comes back on Main and goes to the shared success, error or
 * exception handler, and those handlers post LoadState to uiState. Most displayed values are
 * Transformations.map views over detailLiveData, which DetailObserver fills from responseLiveData.
 * The getter aliases at the end hand those same LiveData instances to bindings under other names.
 */
package cn.teldatro.youxuanapp.business.aftersale

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.business.aftersale.bean.StatusTitle
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.CustomServiceViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.widget.LimitTimeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AfterSaleDetailViewModel : CustomServiceViewModel() {
    val responseLiveData = MutableLiveData<NetResult<AfterSaleDetailBean>>()
    /**
     * Declared above every map that reads it because Kotlin runs property initializers in order; a
     * map placed before this line would get a null source and fail during construction.
     */
    val detailLiveData = MediatorLiveData<AfterSaleDetailBean>().apply {
        addSource(responseLiveData, DetailObserver(this))
    }
    val limitTimeEvent = ObservableField<LimitTimeView.LimitTimeCallback>()
    /**
     * Posted true by resultSuccess after a successful loadDetail or reloadDetail.
     */
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Routes the outcome to resultSuccess, resultHandle or resultException. None of these post to
     * responseLiveData, so this call does not by itself change detailLiveData.
     */
    fun loadDetail(afterSalesId: String) {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        // Delays the Loading state by 1000 ms, and the finally block cancels this job. A response
        // at 300 ms therefore posts no Loading at all, while one at 1500 ms shows Loading from
        // 1000 ms until the handler's state replaces it.
        val loadingJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.postValue(LoadState.Loading(loadType, loadingText))
        }
        launchOnIO {
            try {
                val result = AfterSaleRepository.loadDetail(afterSalesId)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess()) {
                        resultSuccess(this@AfterSaleDetailViewModel, result, loadType, this@AfterSaleDetailViewModel)
                    } else {
                        resultHandle(this@AfterSaleDetailViewModel, result, loadType, this@AfterSaleDetailViewModel)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    resultException(this@AfterSaleDetailViewModel, e, loadType, this@AfterSaleDetailViewModel)
                }
            } finally {
                // Runs after success, error or exception alike, so a late Loading post can never
                // land after the result has already been reported.
                loadingJob.cancel()
            }
        }
    }

    /**
     * Each map recomputes whenever detailLiveData gets a new bean and emits nothing before the
     * first one; a null afterSalesDetail makes the type checks false.
     */
    val typeOneFlag: LiveData<Boolean> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.type == 1 }
    /**
     * Because null != 0 is true, a missing detail or a missing updateApplyButton still shows the
     * button; only an explicit 0 hides it.
     */
    val showApplyButton: LiveData<Boolean> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.updateApplyButton != 0 }
    val cancelButtonText: LiveData<String> =
        Transformations.map(detailLiveData) { it.modifyOrCancelLabel() }
    val closeSalesNoteText: LiveData<String?> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.closeSalesNote }
    val statusHtml: LiveData<String> =
        Transformations.map(detailLiveData) { it.refundFormatted() }

    /**
     *  退款类型
     */
    val refundTypeText: LiveData<String> =
        Transformations.map(detailLiveData, RefundTypeMapper)
    val typeTwoFlag: LiveData<Boolean> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.type == 2 }
    val notReceivedText: LiveData<String> =
        Transformations.map(detailLiveData) { it.receiptStatusText() }
    val afterTime: LiveData<String?> = Transformations.map(detailLiveData, AfterSaleTimeMapper)
    /**
     * A null context becomes an empty string, so the text binding never receives null.
     */
    val contextText: LiveData<String> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.context ?: "" }
    val contextEmpty: LiveData<Boolean> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.context.isNullOrEmpty() }
    /**
     * Ignores the mapped argument and reads enableCustomerService.value, which during dispatch is
     * the value just emitted.
     */
    val timeIcon = Transformations.map(enableCustomerService) { enableCustomerService.value }
    val timeText: LiveData<String> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.time ?: "" }
    val cardInfoEmpty: LiveData<Boolean> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.card.isNullOrEmpty() }
    /**
     * Same predicate as typeOneFlag, but a separate LiveData that is exposed under a different
     * alias below.
     */
    val typeOneVisible: LiveData<Boolean> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.type == 1 }
    val statusDetail: LiveData<StatusTitle> =
        Transformations.map(detailLiveData) { it.statusTitle() }
    val expressInfoEmpty: LiveData<Boolean> =
        Transformations.map(detailLiveData) { it.afterSalesDetail?.expressInfo.isNullOrEmpty() }
    val receiveHint: LiveData<String> =
        Transformations.map(detailLiveData) { it.compensationStatusLabel() }
    val statusTip: LiveData<String> =
        Transformations.map(detailLiveData) { it.freightCompensationText() }
    /**
     * Same flow as loadDetail, including the delayed Loading state, but fetches through
     * AfterSaleRepository.reloadDetail.
     */
    fun reloadDetail(afterSalesId: String) {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.postValue(LoadState.Loading(loadType, loadingText))
        }
        launchOnIO {
            try {
                val result = AfterSaleRepository.reloadDetail(afterSalesId)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess()) {
                        resultSuccess(this@AfterSaleDetailViewModel, result, loadType, this@AfterSaleDetailViewModel)
                    } else {
                        resultHandle(this@AfterSaleDetailViewModel, result, loadType, this@AfterSaleDetailViewModel)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    resultException(this@AfterSaleDetailViewModel, e, loadType, this@AfterSaleDetailViewModel)
                }
            } finally {
                loadingJob.cancel()
            }
        }
    }



    /**
     * Posts the raw result to responseLiveData, the path that fills detailLiveData. A non-success
     * result is posted as well, and DetailObserver discards it, so no error state or toast follows
     * from it. Only thrown exceptions reach resultException.
     */
    fun submitGroupRequest(afterSalesId: String, groupId: String) {
        val responseLiveData = responseLiveData
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.postValue(LoadState.Loading(loadType, loadingText))
        }
        launchOnIO {
            try {
                val result = AfterSaleRepository.getAfterSaleDetail(afterSalesId, groupId)
                withContext(Dispatchers.Main) {
                    responseLiveData.postValue(result)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    resultException(this@AfterSaleDetailViewModel, e, loadType, this@AfterSaleDetailViewModel)
                }
            } finally {
                loadingJob.cancel()
            }
        }
    }

    /**
     * 客服开关，即 serviceId（isTurnOn）。
     */
    val enableCustomerService get() = serviceId

    // 详情页绑定读取的名称
    val detail get() = detailLiveData
    /**
     * Alias getters return the existing instances rather than new mappings, so they add no
     * recomputation.
     */
    val limitTime get() = limitTimeEvent
    val statusTitle get() = statusDetail
    val title get() = refundTypeText
    val subtitle get() = closeSalesNoteText
    val cancelText get() = statusHtml
    val textView2Text get() = cancelButtonText
    /**
     * Unlike the getters around it, this one, view16Visible, goodsLayoutVisible and enabled are
     * new maps built at construction.
     */
    val textView2Visible: LiveData<Boolean> = Transformations.map(detailLiveData, HasNonDefaultStatusFilter)
    val textView6Text get() = notReceivedText
    val textView17Text get() = receiveHint
    val textView18Text get() = statusTip
    val textView20Text get() = contextText
    val textView21Text get() = timeText
    val textView26Text get() = afterTime
    val showFlag get() = typeOneVisible
    val infoLayoutVisible get() = typeOneFlag
    val expanded get() = contextEmpty
    val switch get() = serviceId
    val view16Visible: LiveData<Boolean> = Transformations.map(detailLiveData, HasCompensationFilter)
    val goodsLayoutVisible: LiveData<Boolean> = Transformations.map(detailLiveData, IsStatusFourOrFiveFilter)
    val enabled: LiveData<Boolean> = Transformations.map(detailLiveData) { it.hasReturnStandard() }
}
