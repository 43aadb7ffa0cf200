/*
 * A prize-redemption form for live streams, built from three rows in one ListPagerAdapter. The
 * info row and the claim row share one ReqLiveRedeemBean, and clicking the divider submits it
 * through the view model. The photo row picks 1 to 5 images and sends their real paths to
 * viewModel.images after every pick or removal. The lateinit picture bean and adapter are set in
 * inflateContent, so the add and remove callbacks depend on that setup having run.
 */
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
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class LiveRedeemActivity :
    BaseDataBindActivity<LiveRedeemViewModel, RecyclerContentBinding>(R.layout.activity_live_redeem, 2),
    ImageGridAdapter.OnAddClickListener, ImageGridAdapter.OnItemRemovedListener {
    private lateinit var mSelectPicBean: ItemSelectImageBean
    private val items: MutableList<BaseListPagerBean> = mutableListOf()
    private lateinit var mAdapter: ListPagerAdapter
    /**
     * A single request object passed to both form rows and then to confirm, so the values those
     * rows write into it are what gets submitted.
     */
    private var request = ReqLiveRedeemBean()

    override fun onAddClicked() {
        // The picker opens the gallery with the camera allowed, 1 to 5 selections and 4 columns,
        // and it is preselected with the current list so earlier picks stay chosen.
        PictureSelector.create(this).openGallery(1)
            .imageEngine(GlideImageLoader.getInstance()) //图片加载器
            .isCamera(true)
            .maxSelectNum(5)
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(2)
            .isZoomAnim(true)
            .isPreviewEggs(true)
            .selectionData(mSelectPicBean.imageLists)
            .isDragFrame(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // The picker's result replaces the whole list instead of being added to it.
                    mSelectPicBean.imageLists = result
                    mAdapter.refreshItem(mSelectPicBean)
                    viewModel.images.setValue(result.map { it.realPath })
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Called by the image grid after a photo is removed; the row is redrawn from the bean's
     * current list.
     */
    override fun onRemoved() {
        mAdapter.refreshItem(mSelectPicBean)
        // The removed photo leaves the upload list too.
        viewModel.images.value = mSelectPicBean.imageLists.map { it.realPath }
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // White status-bar icons over the title bar's color.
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
                backResource = ResourceUtils.getColor(R.color.colorFF445E)
            )
        )
        // The activity passes itself as both the add and remove listener, which is why it
        // implements the two ImageGridAdapter interfaces.
        mSelectPicBean = ItemSelectImageBean(
            "中奖凭证",
            5,
            mutableListOf(),
            this,
            this
        )
        // The order of adding sets the row order: info, photos, then claim.
        items.add(ItemLiveInfoBean(request))
        items.add(mSelectPicBean)
        items.add(ItemLiveGetBean(this, request))
        mAdapter = ListPagerAdapter(items)
        dataBinding.recyclerView.adapter = mAdapter
        dataBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(0).apply { setDividerSize(12) })
        // The divider serves as the submit button. On success, confirm's callback shows a toast
        // and closes the screen.
        dataBinding.divider.setOnClickListener {
            viewModel.confirm(request) {
                ToastHelper.showShort(getString(R.string.common_commit_success))
                finish()
            }
        }

    }

}
