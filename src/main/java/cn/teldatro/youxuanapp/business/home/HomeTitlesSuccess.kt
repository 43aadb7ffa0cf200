/*
 * Applies a successful category-title result: invoke() sets a Content state with the raw data. It
 * then builds the first and second title lists from HomeTitleBean, each with a default entry at
 * index 0, and sets both on homeViewModel.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.business.home.model.HomeTitleBean
import cn.teldatro.youxuanapp.business.home.model.HomeTitleFirstBean
import cn.teldatro.youxuanapp.business.home.model.HomeTitleSecondBean
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

class HomeTitlesSuccess(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadMode: LoadingMode,
    private val homeViewModel: HomePagerViewModel
) {
    operator fun invoke() {
        viewModel.uiState.setValue(ViewStatus.Content(result.data, loadMode))

        // 在列表首位插入默认标题
        val cdata = (result.data as HomeTitleBean?)?.brandCategoryClassifyList?.toMutableList()
            ?: ArrayList()
        // Example: three categories become four, with the default first; null data or a null list
        // gives just the default entry. Data of any other type throws ClassCastException.
        cdata.add(0, HomeTitleFirstBean.getDefault())

        homeViewModel.getFirstTitlesData().setValue(cdata)

        val cDataSecond = (result.data as HomeTitleBean?)?.homePageTitleOfAppletList?.toMutableList()
            ?: ArrayList()
        cDataSecond.add(0, HomeTitleSecondBean.getDefault())

        homeViewModel.getSecondTitlesData().setValue(cDataSecond)
    }
}
