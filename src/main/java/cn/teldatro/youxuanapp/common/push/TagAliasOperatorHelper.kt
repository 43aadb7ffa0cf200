package cn.teldatro.youxuanapp.common.push

import android.content.Context
import android.util.SparseArray
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import timber.log.Timber

/**
 * Hands JPush tag/alias requests to JPushInterface under a sequence number and matches the results
 * the receiver passes back to the request that asked for them.
 */
class TagAliasOperatorHelper private constructor() {

    class TagAliasBean {
        var action: Int = 0
        var alias: String? = null
        var isAliasAction: Boolean = false
    }

    /**
     * Requests sent and not yet answered, by sequence number.
     */
    private val pending = SparseArray<TagAliasBean>()

    fun handleAction(context: Context, sequence: Int, tagAliasBean: TagAliasBean) {
        pending.put(sequence, tagAliasBean)
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias)
        }
    }

    fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        val bean = pending.get(jPushMessage.sequence)
        pending.remove(jPushMessage.sequence)
        if (jPushMessage.errorCode == 0) {
            Timber.tag(TAG).i("alias %s set: %s", bean?.alias, jPushMessage.alias)
        } else {
            Timber.tag(TAG).w("alias %s failed, error %d", bean?.alias, jPushMessage.errorCode)
        }
    }

    fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        pending.remove(jPushMessage.sequence)
    }

    fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        pending.remove(jPushMessage.sequence)
    }

    fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        pending.remove(jPushMessage.sequence)
    }

    companion object {
        private const val TAG = "TagAliasOperatorHelper"

        /** Sets the alias (replacing the one before). */
        const val ACTION_SET = 2

        /** The last sequence number handed out; callers increment it before each request. */
        var sequence = 1

        private val helper by lazy { TagAliasOperatorHelper() }

        fun getInstance(): TagAliasOperatorHelper = helper
    }
}
