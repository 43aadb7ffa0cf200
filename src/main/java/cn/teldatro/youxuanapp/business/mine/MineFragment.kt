/*
 * Drives the "mine" screen: avatar and nickname, three order-count badges, a fixed privilege grid
 * and a paged list of recommended goods. initView attaches adapters and listeners, initData fills
 * the grid, starts the first loads and registers LiveData observers, and onResume reloads the
 * user-center counts. currentPage is shared between the request side and the goods observer.
 * Refresh, load-more and the countdown callback each set it before calling loadGoods, and the
 * observer reads it to decide whether a result replaces the list or is appended.
 */
package cn.teldatro.youxuanapp.business.mine

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import cn.teldatro.core.databind.BaseDataBindFragment
import cn.teldatro.core.manager.AuditManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.adapter.PrivilegeAdapter
import cn.teldatro.youxuanapp.business.mine.data.PrivilegeData
import cn.teldatro.youxuanapp.business.mine.data.User
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity
import cn.teldatro.youxuanapp.common.adapter.RecommendAdapter
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.SettingsUtils
import cn.teldatro.youxuanapp.common.view.LeaveTimeView
import cn.teldatro.youxuanapp.databinding.FragmentMineBinding
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseDataBindFragment<MineViewModel, FragmentMineBinding>(R.layout.fragment_mine, 8),
    OnRefreshListener, OnLoadMoreListener, NestedScrollView.OnScrollChangeListener, LeaveTimeView.Listener {
    // Filled only by initPrivilegeData; a second call would add a duplicate set of five entries.
    private val privilegeDatas = ArrayList<PrivilegeData>()
    private var recommendAdapter: RecommendAdapter = RecommendAdapter()
    private val privilegeAdapter = PrivilegeAdapter()
    // One-based page of the latest goods request. The goods observer treats 1 as "replace" and any
    // other value as "append".
    private var currentPage = 1

    override fun initView(rootView: ViewGroup) {
        super.initView(rootView)
        rv_center?.adapter = privilegeAdapter
        rv_recommed?.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener { _, _, position ->
            val dataBean: OrgGoodsGroup = recommendAdapter.getItem(position)
            // The item id is passed as a string; a null context, meaning the fragment is detached,
            // skips the launch.
            context?.let { OnSaleActivity.start(it, dataBean.id.toString(), "") }
        }
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        //监听滚动事件
        nsv_scroll.setOnScrollChangeListener(this)

        //权益点击事件
        privilegeAdapter.setOnItemClickListener(PrivilegeItemClickListener())
        //设置按钮
        iv_setting.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                SettingsUtils.openSettings(requireContext())
            }
        })
        //推荐商品的倒计时数据更新接口
        recommendAdapter.setLeaveTimeListener(this)

        // The order and after-sale entries reuse singleton listener objects, so they hold no
        // per-fragment state.
        tv_all.setOnClickListener(AllOrdersClickListener)
        rl_waitForPay.setOnClickListener(WaitForPayClickListener)
        rl_waitForSend.setOnClickListener(WaitForSendClickListener)
        rl_waitForReceive.setOnClickListener(WaitForReceiveClickListener)
        rl_finish.setOnClickListener(FinishedClickListener)
        rl_service.setOnClickListener(AfterSaleClickListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which is why getUserCenter drops old observers before adding its
        // own.
        getUserCenter()
    }

    // Countdown callback registered through recommendAdapter.setLeaveTimeListener; resetting to
    // page 1 makes the observer replace the whole list.
    override fun onFinish() {
        //刷新数据
        currentPage = 1
        viewModel.loadGoods(currentPage, "")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The footer is closed before the request is sent, and the page is advanced first so the
        // observer appends the result.
        refreshLayout.finishLoadMore(true)
        currentPage++
        viewModel.loadGoods(currentPage, "")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        viewModel.loadUserCenter()
        viewModel.loadUserInfo()
        viewModel.loadGoods(currentPage, "")
        // finishRefresh runs right after the requests are issued, not when their data arrives; the
        // goods result replaces the list because currentPage is 1.
        refreshLayout.finishRefresh()
        showAuditMode()
    }

    override fun initData() {
        // initRecommendData and getUserInfoData each register their observer once here; later
        // loads from onRefresh or onLoadMore are delivered through them.
        initPrivilegeData()
        initRecommendData()
        getUserInfoData()
        showAuditMode()
    }

    /**
     * 处理审核模式
     */
    private fun showAuditMode() {
        // Mode 1 hides the privilege grid, mode 2 shows it, and any other mode returns without
        // touching it.
        val visibility = when (AuditManager.get().mode) {
            1 -> View.GONE
            2 -> View.VISIBLE
            else -> return
        }
        rv_center.visibility = visibility
        VdsAgent.onSetViewVisibility(rv_center, visibility)
    }

    /**
     * 获取用户中心数据
     */
    private fun getUserCenter() {
        viewModel.loadUserCenter()
        // Without this removal each resume would add another observer, and a single update would
        // run the badge code several times.
        viewModel.userCenterData.removeObservers(this)
        viewModel.userCenterData.observe(this) {
            val vipLevel = it.vipLevel
            val balanceCurrentMonth = it.balance//累计奖励
            val coupons = it.coupons//优惠券
            val waitForPay = it.waitForPay//待付款
            var waitForSend = it.waitForSend//待发货
            var waitForReceive = it.waitForReceive//待收货
            // A null count leaves the badge as it was. A count of 0 or less hides it, 7 shows "7"
            // and 150 shows "+99". The same rule applies to tv_count2 (waitForSend) and tv_count3
            // (waitForPay).
            waitForReceive?.let {
                val visibility = if (waitForReceive > 0) View.VISIBLE else View.GONE
                tv_count1.visibility = visibility
                VdsAgent.onSetViewVisibility(tv_count1, visibility)
                if (waitForReceive > 99) {
                    tv_count1.text = "+99"
                } else {
                    tv_count1.text = waitForReceive.toString()
                }
            }
            waitForSend?.let {
                val visibility = if (waitForSend > 0) View.VISIBLE else View.GONE
                tv_count2.visibility = visibility
                VdsAgent.onSetViewVisibility(tv_count2, visibility)
                if (waitForSend > 99) {
                    tv_count2.text = "+99"
                } else {
                    tv_count2.text = waitForSend.toString()
                }
            }
            waitForPay?.let {
                val visibility = if (waitForPay > 0) View.VISIBLE else View.GONE
                tv_count3.visibility = visibility
                VdsAgent.onSetViewVisibility(tv_count3, visibility)
                if (waitForPay > 99) {
                    tv_count3.text = "+99"
                } else {
                    tv_count3.text = waitForPay.toString()
                }
            }
            privilegeAdapter.vipLevel = vipLevel
        }
    }

    /**
     * 获取个人信息
     */
    private fun getUserInfoData() {
        viewModel.loadUserInfo()
        // Registered only once, unlike the user-center observer; the reload from onRefresh reuses
        // it.
        viewModel.userInfoData.observe(this) {
            //用户信息
            val userBean: User? = it.user
            showUserView(userBean)
        }
    }

    //设置用户信息
    private fun showUserView(user: User?) {
        // A null user passes a null avatar URL and a null nickname, which leaves the name blank.
        ImageLoader.load(requireContext(), user?.avatarUrl, iv_avator)
        tv_name.text = user?.nickname
    }

    private fun initPrivilegeData() {
        // The order of these five entries must match the position cases in
        // PrivilegeItemClickListener, which route by index from 0 to 4.
        privilegeDatas.add(PrivilegeData("权益中心", R.drawable.icon_my_service_interest))
        privilegeDatas.add(PrivilegeData("领券中心", R.drawable.icon_my_service_receive))
        privilegeDatas.add(PrivilegeData("优惠券", R.drawable.icon_my_service_coupon))
        privilegeDatas.add(PrivilegeData("品牌预约", R.drawable.icon_my_service_reservation))
        privilegeDatas.add(PrivilegeData("联系客服", R.drawable.icon_my_service_customer))
        privilegeAdapter.setList(privilegeDatas)
    }

    private fun initRecommendData() {
        currentPage = 1
        viewModel.loadGoods(currentPage, "")
        viewModel.goodsData.observe(this) {
            // An empty or null list on page 1 clears the goods; on a later page it only ends the
            // load-more footer.
            if (it.list.isNullOrEmpty()) {
                if (currentPage == 1) {
                    recommendAdapter.data.clear()
                    recommendAdapter.notifyDataSetChanged()
                } else {
                    refreshLayout.finishLoadMore()
                }
            } else {
                if (currentPage == 1) {
                    recommendAdapter.setNewInstance(it.list)
                } else {
                    // The non-null assertion holds because this branch is reached only when the
                    // list is not null and not empty.
                    recommendAdapter.addData(it.list!!)
                }
            }

        }
    }

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        //滑动超过160时显示标题
        tvTitle.text = if (scrollY > 160) {
            "我的"
        } else {
            ""
        }
    }
}
