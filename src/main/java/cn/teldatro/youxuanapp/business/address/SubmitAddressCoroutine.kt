/*
 * Sends the selected address to the save-address endpoint for the logged-in shop and reports the
 * result through the caller's view models. On success the returned data goes into the optional
 * LiveData and addressSuccess becomes true. Codes -4 and -10 end the session: the user is logged
 * out, all activities are closed, pending requests are cancelled and the login route is opened in
 * a new task. Other failures and thrown exceptions post a LoadState.Error and set addressSuccess
 * to false, except code 450. The passed job is cancelled once handling finishes.
 */
package cn.teldatro.youxuanapp.business.address

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.home.AddressApi
import cn.teldatro.youxuanapp.business.home.saveAddress
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import kotlinx.coroutines.Job
import timber.log.Timber
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.core.LogisticsCenter
import retrofit2.HttpException

internal suspend fun submitAddress(
    base: BaseViewModel,
    address: MutableLiveData<Any>?,
    loadType: LoadType,
    job: Job,
    model: AddressViewModel,
    selectedAddress: Address?
) {
    try {
        val api = ApiManager.instance.retrofit.create(AddressApi::class.java)

        // shopId comes from the login session, and every other field comes from selectedAddress,
        // so a null selection sends null for each of them.
        val map  = mapOf("shopId"     to UserSession.instance.loginBean?.shopId!!,
            "addressId"   to  selectedAddress?.addressId,
            "areaId"      to selectedAddress?.areaId,
            "province"    to selectedAddress?.province,
            "city"        to selectedAddress?.city,
            "county"      to selectedAddress?.county,
            "detail"      to selectedAddress?.detail,
            "idCard"      to selectedAddress?.idCard,
            "isDefault"   to  selectedAddress?.isDefault,
            "tel"         to selectedAddress?.tel,
            "receiver"    to selectedAddress?.receiver
        )
        val result = api.saveAddress(map)
        if (result.isSuccess) {
            // The LiveData is optional, and when it is null only addressSuccess carries the
            // outcome.
            address?.also { it.value = result.data }
            base.launchOnUI {
                model.addressSuccess.value = true
            }
        } else {
            if (result.code == -4 || result.code == -10) {
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                // completion resolves the route path to its destination class, so the Intent can
                // be built from the application context.
                LogisticsCenter.completion(postcard)
                val intent = Intent(AppContextHolder.context,
                    postcard.destination)
                // start the login screen in a fresh task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.cancelAll()
                AppContextHolder.context.startActivity(intent)
            } else {
                // For code 450 no error state is posted and addressSuccess is left unchanged, so
                // observers get no signal.
                if (result.code != 450) {
                    base.launchOnUI {
                        base.uiState.postValue(LoadState.Error(result.code, result.message, loadType))
                        result.code
                        result.message
                        model.addressSuccess.value = false
                    }
                }
            }
            result.code
            result.message
        }
    } catch (e: Exception) {
        // Exceptions are logged under the WGHttp tag before taking the same error path as a failed
        // result.
        Timber.tag("WGHttp").e(e)
        base.launchOnUI {
            base.uiState.postValue(LoadState.Error(null, e.message, loadType))
            e.message
            model.addressSuccess.value = false
        }
        if (e is HttpException) {
            e.code()
            e.message
        } else {
            e.message
        }
    }
    // This runs after either the try or the catch completes, so the job is cancelled on success
    // and on handled failure alike.
    job.cancel()
}
