/*
 * Lists the chapters of one novel and opens the reader at the chapter the user taps. The detail
 * comes in through setDetail, before or after the lazy load, and whichever of the two happens
 * later calls bindDetail. bindDetail fills in the chapter count, the status text and the list, and
 * it enables the order toggle only once chapters exist. showEmptyIfNeeded sets isLoaded, so a
 * detail that still reports chapters as loading then shows the empty view instead of the spinner.
 */
package app.bookstore.category

import android.widget.TextView
import android.widget.ToggleButton
import app.basic.ui.BaseFragment
import app.basic.util.format
import app.basic.util.lazy
import app.binding.bindView
import app.bookstore.adapter.CatalogAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleChapterBean

class CatalogFragment : BaseFragment(R.layout.fragment_book_detail_catelog) {
    override fun isLazyLoad(): Boolean = true
    private val recyclerView: BaseRecyclerView by bindView(R.id.rv_catelog)
    private val chapterNumView: SimpleTextView by bindView(R.id.tv_chapter_num)
    private val statusView: TextView by bindView(R.id.tv_status)
    private val orderToggle: ToggleButton by bindView(R.id.tb_order)
    private lateinit var statusLayout: StatusLayout
    private val bookId: Long by lazy { arguments!!.getLong("book_id")}
    private val adapter: CatalogAdapter by lazy {
        CatalogAdapter { chapterPos: Int, adapter: CatalogAdapter ->
            val pos = if (orderToggle.isChecked) adapter.itemCount - chapterPos - 1 else chapterPos
            // Taps do nothing until a detail has been set.
            detail?.let { detail ->
                ARouter.getInstance().build("/reader/detail").apply {
                    withLong("book_id", bookId)
                    withSerializable("coll_book", detail.toCollBook())
                    withInt("book_chapter_pos", pos)
                }.navigation(context)
            }
        }
    }
    private var detail: NovelDetail? = null
    private var chapters: List<SimpleChapterBean>? = null
    private var isLoaded = false
    /**
     * Creates the status layout that the later methods use; the toggle stays disabled until
     * bindDetail receives chapters.
     */
    override fun initView() {
        statusLayout = StatusLayout.createDefaultStatusLayout(recyclerView)
        statusLayout.setAnimable(false)
        recyclerView.adapter = adapter
        recyclerView.fastScroller.setOnDraggingChangeListener {
            adapter.setDragging(it)
        }
        orderToggle.isEnabled = false
    }

    override fun onLazyLoad() {
        statusLayout.showLoading()
        detail?.let {
            bindDetail(it)
        }
    }

    fun setDetail(d: NovelDetail) {
        this.detail = d
        if (isLazyLoaded()) {
            bindDetail(d)
        }
    }

    private fun bindDetail(detail: NovelDetail) {
        chapterNumView.text =
            getString(R.string.chapter_sum_n_num, chapters?.size ?: detail.getChapterCount())
        statusView.text = detail.getStatus().format()
        orderToggle.setOnCheckedChangeListener { _, _ ->
            adapter.reverse()
        }
        val chapters = detail.getChapters()
        if (chapters.isNullOrEmpty()) {
            // Keeps the loading view while the detail says chapters are still loading and
            // showEmptyIfNeeded has not yet run; otherwise an empty chapter list shows the empty
            // view.
            if (detail.isChapterLoading() && !isLoaded) {
                statusLayout.showLoading()
            } else {
                statusLayout.showEmpty()
            }
        } else {
            statusLayout.showContent()
            this.chapters = chapters
            adapter.setData(chapters)
            // New data arrives unreversed, so a checked toggle reverses it once to match the
            // toggle's state.
            if (orderToggle.isChecked) {
                adapter.reverse()
            }
            orderToggle.isEnabled = true
            chapterNumView.text = getString(R.string.chapter_sum_n_num, chapters.size)
        }
    }

    /**
     * Marks loading as done; once lazily loaded, shows empty when the detail has no chapters
     */
    fun showEmptyIfNeeded() {
        isLoaded = true
        val d = detail
        if (isLazyLoaded() && d != null) {
            if (d.getChapters().isNullOrEmpty())
                statusLayout.showEmpty()
        }
    }

}
