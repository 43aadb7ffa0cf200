package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.os.Build
import android.view.ViewGroup

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.ReqLiveRedeemBean
import cn.teldatro.youxuanapp.business.mine.bean.views.ItemLiveGetBean
import cn.teldatro.youxuanapp.business.mine.bean.views.ItemLiveInfoBean
import cn.teldatro.youxuanapp.business.mine.bean.views.ItemSelectImageBean
import cn.teldatro.youxuanapp.business.mine.couponcenter.LiveRedeemViewModel
import cn.teldatro.youxuanapp.business.suggestion.GlideImageLoader
import cn.teldatro.youxuanapp.business.suggestion.adapter.ImageGridAdapter
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.RecyclerContentBinding

import com.eltalor.commonrv.adapter.ListPagerAdapter
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.eltalor.commonrv.decoration.DividerItemDecoration
import com.luck.picture.lib.g1.j_2
import com.luck.picture.lib.l0

class LiveRedeemActivity :
    BaseDataBindActivity<LiveRedeemViewModel, RecyclerContentBinding>(R.layout.activity_live_redeem, 2),
    ImageGridAdapter.OnAddClickListener, ImageGridAdapter.OnItemRemovedListener {
    private lateinit var mSelectPicBean: ItemSelectImageBean
    private val items: MutableList<BaseListPagerBean> = mutableListOf()
    private lateinit var mAdapter: ListPagerAdapter
    private var request = ReqLiveRedeemBean()

    override fun onAddClicked() {
        l0.a(this).g(1)
            .b(GlideImageLoader.getInstance()) //图片加载器
            .k(true)
            .m(5)
            .n(1)
            .c(4)
            .q(2)
            .i(true)
            .d(true)
            .p(mSelectPicBean.imageLists)
            .l(true)
            .a(object : j_2 {
                override fun b(result: MutableList<com.luck.picture.lib.d1.a>) {
                    // The picker result replaces the bean's whole image list rather than adding to
                    // it.
                    mSelectPicBean.imageLists = result
                    mAdapter.refreshItem(mSelectPicBean)
                    viewModel.images.n(result.map { it.w() })
                }

                override fun a() {

                }
            })
    }

    /**
     * The row is redrawn so it matches the bean's current imageLists after an item is removed.
     */
    override fun onRemoved() {
        mAdapter.refreshItem(mSelectPicBean)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // Clearing the flags undoes the light status bar, so icons draw light on the coloured bar.
        // This runs only above API 23, like the coupon center.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //改变状态栏字体颜色为白色
            window.decorView.systemUiVisibility = 0
            window.statusBarColor = AppContextHolder.getColor(R.color.colorFF445E)
        }
        setTitleBar(
            TitleBarBean(
                R.drawable.icon_common_arrow_left_white,
                "直播兑奖",
                ResourceUtils.getColor(R.color.white),
                backgroundColorRes = ResourceUtils.getColor(R.color.colorFF445E)
            )
        )
        mSelectPicBean = ItemSelectImageBean(
            "中奖凭证",
            5,
            mutableListOf(),
            this,
            this
        )
        // The list order sets the row order. The info and get rows share the same request object
        // that the divider click submits, so edits made in those rows are what gets confirmed.
        items.add(ItemLiveInfoBean(request))
        items.add(mSelectPicBean)
        items.add(ItemLiveGetBean(this, request))
        mAdapter = ListPagerAdapter(items)
        dataBinding.rvContent.adapter = mAdapter
        dataBinding.rvContent.addItemDecoration(
            DividerItemDecoration(0).apply { dividerSize = 12 })
        dataBinding.divider.setOnClickListener {
            // The page closes only inside the success callback, after the success toast.
            viewModel.confirm(request) {
                ToastHelper.showShort(getString(R.string.common_commit_success))
                finish()
            }
        }

    }

}
