/*
 * Shows a paged list of novels for one category id and an optional order, 20 per page, with
 * pull-to-refresh and load-more. onLazyLoad wires up the adapter, the status layout and the
 * listeners, then requests the first page. loadPage records whether the request is a refresh and
 * picks the page number. showRankNovels uses that flag to replace or append the results and to
 * advance the page. The status layout exists only after onLazyLoad, so responses are expected only
 * after it.
 */
package app.bookstore.category

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.basic.mvp.PresenterBinding
import app.basic.mvp.presenter
import app.basic.ui.BaseFragment
import app.basic.util.lazy
import app.basic.util.showToast
import app.binding.bindView
import app.bookstore.adapter.CategoryAdapter
import app.bookstore.mvp.BookStoreView
import app.bookstore.mvp.CategoryPresenter
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

@PresenterBinding(CategoryPresenter::class)
class CategoryFragment : BaseFragment(R.layout.fragment_book_category), BookStoreView {
    companion object {
        private const val KEY_CATEGORY_ID = "category_id"
        private const val KEY_ORDER = "order"
        fun newInstance(
            categoryId: Long,
            order: String?
        ): CategoryFragment {
            val f = CategoryFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_CATEGORY_ID, categoryId)
            bundle.putString(KEY_ORDER, order)
            f.arguments = bundle
            return f
        }
    }

    private val presenter by presenter<CategoryPresenter>()

    /**
     * Both arguments are read with !!, so the fragment must be created with arguments, as
     * newInstance does; a null order is passed on unchanged.
     */
    private val categoryId: Long by lazy { arguments!!.getLong(KEY_CATEGORY_ID) }
    private val order: String? by lazy { arguments!!.getString(KEY_ORDER) }
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.srl)
    private val categoryRecyclerView: RecyclerView by bindView(R.id.rv_category)
    private lateinit var statusLayout: StatusLayout
    private val adapter = CategoryAdapter()
    private var page = 1
    private var isRefreshing = false

    override fun onLazyLoad() {
        categoryRecyclerView.adapter = adapter
        statusLayout = StatusLayout.createDefaultStatusLayout(swipeRefreshLayout)
        statusLayout.setRetryOnClickListener { loadPage(false) }
        adapter.loadMoreHelper().attachSwipeRefresh(swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(
            R.color.colorMainForeground,
            R.color.colorMainForegroundDark
        )
        swipeRefreshLayout.setOnRefreshListener { loadPage(true) }
        adapter.setOnLoadMore { loadPage(false) }
        loadPage(false)
    }

    /**
     * A refresh always asks for page 1; any other load uses the page counter, which only
     * showRankNovels advances.
     */
    private fun loadPage(refresh: Boolean) {
        isRefreshing = refresh
        val p = if (refresh) {
            1
        } else {
            // A retry or load-more hides any visible refresh spinner, because that request is not
            // treated as a refresh.
            swipeRefreshLayout.isRefreshing = false
            page
        }
        presenter.loadCategoryNovels(categoryId.toInt(), order, p, 20)
    }

    override fun showRankNovels(novels: List<SimpleNovelBean>?, hasMore: Boolean) {
        // hasMore serves as the success signal. On failure, an empty list shows the error view
        // with retry, a failed refresh keeps the old data and shows a toast, and a failed
        // load-more is reported to the load-more helper.
        if (hasMore) {
            statusLayout.showContent()
            novels!!
            if (isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
                adapter.setData(novels)
                // Page 1 has just been shown, so the next load-more asks for page 2.
                page = 2
            } else {
                adapter.addData(novels)
                page++
            }
            // A short page ends paging. With page at 3, twenty results move it to 4 and allow
            // another load. Seven results also move it to 4 but mark the end, or show the empty
            // view if nothing has been loaded at all.
            if (novels.isEmpty() || novels.size < 20) {
                if (adapter.isDataEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    adapter.loadMoreHelper().loadMoreEnd()
                }
            } else {
                adapter.loadMoreHelper().loadMoreComplete()
            }
        } else if (adapter.isDataEmpty()) {
            statusLayout.showError()
        } else if (isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            showToast(context, "刷新失败")
        } else {
            adapter.loadMoreHelper().loadMoreFail()
        }
    }

}
