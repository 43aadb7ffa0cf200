package cn.teldatro.youxuanapp.business.mine

import androidx.lifecycle.w
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import kotlin.jvm.internal.Ref

class UserInfoFetchCoroutine(
    private val liveData: w<Any?>?,
) {
    class PostSuccessLiveDataCoroutine(
        private val viewModel: BaseViewModel,
        private val result: WgResult<*>,
        private val loadType: LoadType,
        private val outer: UserInfoFetchCoroutine,
        private val resultRef: Ref.ObjectRef<Any?>,
    ) {
        fun run() {
            // Content is posted even when result.isSuccess is false; the NetResult below still
            // reflects the real outcome.
            viewModel.uiState.n(LoadState.Content(result.data, loadType))

            val tempResult = if (result.isSuccess) NetResult.Success(result.data)
            else NetResult.Error(result.code, result.message)

            // resultRef holds the same NetResult that is posted to liveData.
            resultRef.element = tempResult
            outer.liveData?.n(tempResult)
        }
    }

    class PostFailureLiveDataCoroutine(
        private val viewModel: BaseViewModel,
        private val result: WgResult<*>,
        private val loadType: LoadType,
        private val outer: UserInfoFetchCoroutine,
        private val resultRef: Ref.ObjectRef<Any?>,
    ) {
        fun run() {
            // Keeps the server code and message; the exception path below posts a null code
            // instead.
            viewModel.uiState.n(LoadState.Error(result.code, result.message, loadType))

            resultRef.element = NetResult.Error(result.code, result.message)
            outer.liveData?.n(resultRef.element)
        }
    }

    class PostExceptionLiveDataCoroutine(
        private val viewModel: BaseViewModel,
        private val exception: Exception,
        private val loadType: LoadType,
        private val outer: UserInfoFetchCoroutine,
        private val resultRef: Ref.ObjectRef<Any?>,
    ) {
        fun run() {
            // Only the exception's message is kept, so the Error has no code.
            viewModel.uiState.n(LoadState.Error(null, exception.message, loadType))

            resultRef.element = NetResult.Error(null, exception.message)
            outer.liveData?.n(resultRef.element)
        }
    }
}
