/*
 * Shows a short list of at most six books for one bookstore slot, chosen by the values passed to
 * newInstance. onLazyLoad reads the new-novel flag and the column, attaches the adapter, builds
 * the status layout and sends the first query through loadBooks. The presenter answers through
 * showNovels, appendNovels or showFinalCategoryNovels, and the last two both pass their data to
 * showNovels, so every answer replaces the list. The status layout is created in onLazyLoad, so
 * these callbacks are expected only after it has run.
 */
package app.bookstore.category

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.basic.mvp.PresenterBinding
import app.basic.mvp.lazyPresenter
import app.basic.ui.BaseFragment
import app.basic.util.lazy
import app.basic.util.toItem
import app.binding.bindView
import app.bookstore.adapter.BookListAdapter
import app.bookstore.mvp.BookOrderPresenter
import app.bookstore.mvp.BookStoreView
import app.bookstore.mvp.CategoryPresenter
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean

@PresenterBinding(CategoryPresenter::class)
class BookOrderListFragment : BaseFragment(R.layout.fragment_book_by_order_list2), BookStoreView {
    companion object {
        private const val KEY_IS_NEW_NOVEL = "is_new_novel"
        private const val KEY_INDEX = "index"
        private const val KEY_GENDER = "gender"
        private const val KEY_ORDER = "order"

        /**
         * 新建一个Fragment实例
         * @param gender 性别
         */
        fun newInstance(
            index: Int,
            gender: Int,
            isNewNovel: Boolean,
            order: String
        ): BookOrderListFragment {
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_NEW_NOVEL, isNewNovel)
            bundle.putInt(KEY_INDEX, index)
            bundle.putInt(KEY_GENDER, gender)
            bundle.putString(KEY_ORDER, order)
            val f = BookOrderListFragment()
            f.arguments = bundle
            return f
        }
    }

    private val rv: RecyclerView by bindView(R.id.rv)
    private val adapter = BookListAdapter()
    private val presenter by lazyPresenter<BookOrderPresenter>()
    private val gender: Int by lazy { arguments?.getInt(KEY_GENDER, 0) ?: 0 }
    private val index: Int by lazy { arguments?.getInt(KEY_INDEX, 0) ?: 0 }
    private val order: String by lazy { arguments?.getString(KEY_ORDER) ?: "" }
    private var isNewNovel: Boolean = false
    private var column: BookStoreColumn.Item? = null
    private lateinit var statusLayout: StatusLayout

    override fun onLazyLoad() {
        isNewNovel = arguments?.getBoolean(KEY_IS_NEW_NOVEL, false) ?: false
        column = BookStoreColumn.of(gender).toItem(index)
        rv.adapter = adapter
        statusLayout = StatusLayout.createDefaultStatusLayout(rv)
        statusLayout.setRetryOnClickListener { loadBooks(false) }
        loadBooks(false)
    }

    /**
     * 加载书籍数据
     */

    private fun loadBooks(loadMore: Boolean) {
        if (order.isNotEmpty()) {
            presenter.loadOrderBooks(gender, this.order,1,6)
        } else if (index == 4) {
            presenter.loadHotNovels(gender)
        } else if (isNewNovel) {
            presenter.loadNewNovels(gender, 1)
        } else {
            presenter.loadCategoryBooks(column?.getKey() ?: "", 1)
        }
    }

    /**
     * 显示小说数据
     */

    override fun showNovels(
        novels: List<SimpleNovelBean>?,
        hasMore: Boolean,
        isFromCategoryTabContent: Boolean
    ) {
        // hasMore serves as the success signal here. When it is false and nothing is shown yet,
        // the error view with its retry appears; when it is false and data is already shown, the
        // list stays as it is.
        if (hasMore) {
            statusLayout.showContent()
            // Keeps only the first six entries, so ten books show as six. An empty list first
            // shows the content and then switches to the empty view.
            val nv = novels!!.take(6).toMutableList()
            adapter.setData(nv)
            if (adapter.isDataEmpty()) {
                statusLayout.showEmpty()
            }
        } else if (adapter.isDataEmpty()) {
            statusLayout.showError()
        }
    }

    override fun appendNovels(
        novels: List<SimpleNovelBean>?,
        hasMore: Boolean
    ) {
        // Replaces the list rather than appending to it, because showNovels always calls setData.
        showNovels(novels, hasMore, true)
    }

    override fun showFinalCategoryNovels(finalCategoryNovels: List<FinalCategoryNovel>) {
        // Only the first group's books are shown; an empty list leaves the status view unchanged.
        if (finalCategoryNovels.isNotEmpty()) {
            showNovels(finalCategoryNovels[0].books, true, true)
        }
    }
}
