package cn.teldatro.youxuanapp.business.onsale.search

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.search.SearchViewModel
import cn.teldatro.youxuanapp.business.search.adapter.GoodAdapter
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.LoadMoreAdapter
import cn.teldatro.youxuanapp.databinding.ConditionListBinding

/**
 * Both adapters are created by the property initializers above, which run before this init block,
 * so both exist when they are passed to ConcatAdapter.
 */
class OnSaleSearchActivity: BaseDataBindActivity<SearchViewModel,ConditionListBinding>(R.layout.activity_on_sale_search, 32) {
    private val searchAdapter = GoodAdapter()

    private val adapterWrapper = LoadMoreAdapter(searchAdapter)

    init {
        ConcatAdapter(searchAdapter, adapterWrapper)
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
    }

}
