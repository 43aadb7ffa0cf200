package cn.teldatro.youxuanapp.business.mine.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.ProblemDetailDialog
import cn.teldatro.youxuanapp.business.mine.bean.CommonProblem
import cn.teldatro.youxuanapp.business.mine.couponcenter.ProblemListViewModel
import cn.teldatro.youxuanapp.business.mine.help.CommonProblemAdapter
import cn.teldatro.youxuanapp.business.order.view2.lazyNone
import cn.teldatro.youxuanapp.common.LoadMoreAdapter
import cn.teldatro.youxuanapp.common.base.BaseFragment
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.net.model.NetResult
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.recyclerview.widget.RecyclerView

@Route(path = "/app/problemListItemFragment")
class ProblemItemFragment :
    BaseFragment<ProblemListViewModel>(R.layout.fragment_problem_item),
    CommonProblemAdapter.OnProblemClickListener {
    /* loaded * 用于标记 fragment 是否已经发起第一次数据加载 */
    private var loaded = false

    private val categoryId: Int by lazyNone {
        // Throws when "args_problem_category_id" is missing, because a null cannot be cast to Int.
        // newInstance always sets it.
        arguments?.get("args_problem_category_id") as Int
    }

    private val problemAdapter = CommonProblemAdapter()
    private val footerAdapter = LoadMoreAdapter(problemAdapter)

    private val concatAdapter = ConcatAdapter(problemAdapter, footerAdapter)

    override fun onProblemSelected(problem: CommonProblem) {
        timber.log.Timber.d("problem: $problem")
        // Sends the id as an integer string. A null id sends no request.
        problem.commonProblemId?.toInt()?.toString()?.let {
            viewModel.fetchProblemDetail(it)
        }
    }

    companion object ProblemItemFactory {
        fun newInstance(categoryId: Int): ProblemItemFragment {
            val fragment = ProblemItemFragment()
            val args = Bundle()
            args.putInt("args_problem_category_id", categoryId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the view is recreated, the next onResume fetches the category list again.
        loaded = false
    }

    override fun onResume() {
        super.onResume()

        // The list is fetched once per view, at its first resume, not when the fragment is
        // created.
        if (!loaded) {
            viewModel.fetchCategoryList(categoryId.toString())
            loaded = true
        }
    }

    override fun initData() {
        viewModel.loadState
            .observe(this, observer@{ loading ->
                if (loading is LoadState.Error && problemAdapter.items.isNullOrEmpty()) {
                    stateLayout().showEmpty()
                }
            })

        viewModel.categoryList.observe(
            this,
            observer@{ result ->
                if (result !is NetResult.Success) {
                    // Any result other than Success shows the error layout. Its retry fetches the
                    // same category.
                    stateLayout().showError {
                        viewModel.fetchCategoryList(categoryId.toString())
                    }
                } else {
                    val items = result.data?.commonProblemList
                    if (items.isNullOrEmpty()) {
                        stateLayout().showEmpty()
                    } else {
                        stateLayout().showContent()
                        problemAdapter.setItems(items)

                        if (problemAdapter.items.size > 14) {
                            footerAdapter.apply {
                                showLoading(false)
                                NoMore(true)
                            }
                        } else {
                            footerAdapter.apply {
                                showLoading(false)
                                NoMore(false)
                            }
                        }
                    }
                }
            }
        )

        viewModel.problemDetail.observe(
            this,
            { detail ->
                if (detail != null) {
                    // Content is passed before title. A null in either is shown as an empty
                    // string.
                    ProblemDetailDialog(detail.content ?: "", detail.title ?: "")
                        .show(childFragmentManager, null)
                }
            }
        )
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        problemAdapter.apply { setListener(this@ProblemItemFragment) }

        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            // The footer follows the problem list in the concatenated adapter.
            adapter = concatAdapter
        }
    }
}
