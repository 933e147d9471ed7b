/*
 * Turns novel lists into RecyclerView rows. bindNovel fills whichever novel views a row has and
 * stores the novel in the row's tag, which openBookDetail reads to route to the detail screen.
 * NovelListAdapter keeps a replaceable copy of the novels; CategoryAdapter adds a footer whose
 * LoadMoreHelper asks for the next page and then needs loadMoreComplete, loadMoreFail or
 * loadMoreEnd. CatalogAdapter lists chapter titles and can reverse them in place.
 */
package app.bookstore.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.basic.adapter.BaseViewHolder
import app.basic.util.applyCover
import app.basic.util.toWordCountText
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** Opens the book detail of the novel in the clicked view's tag. */
val openBookDetail = View.OnClickListener { v ->
    val novel = v.tag as SimpleNovelBean
    // Relies on the tag being the SimpleNovelBean that bindNovel stores; any other tag fails the
    // cast. The route receives both the id and the whole novel.
    ARouter.getInstance().build("/bookstore/book_detail")
        .withString("book_id", novel.id)
        .withSerializable("book_detail", novel)
        .navigation(v.context)
}

/** Fills the novel views that the row has; a tap on the row goes to [onClick] with the novel as tag. */
fun BaseViewHolder.bindNovel(novel: SimpleNovelBean, onClick: View.OnClickListener = openBookDetail) {
    setImage(R.id.iv_cover, novel.cover) { applyCover(contextOf()) }
    setText(R.id.tv_name, novel.name)
    setText(R.id.tv_author, novel.author)
    setText(R.id.tv_intro, novel.intro)
    // Example: category "X" with 320000 words shows "X · 32.0万字".
    setText(R.id.tv_category, "${novel.category} · ${novel.wordCount.toWordCountText()}")
    setText(R.id.tv_score, contextOf().getString(R.string.n_score, novel.score.toString()))
    // Set on every bind because holders are reused; the listener reads the tag at tap time, so it
    // sees the novel the row now shows.
    rootView.tag = novel
    setOnClickListener(onClick)
}

/** Novels, [novels] at first, in rows of [layoutId]. */
open class NovelListAdapter(
    @LayoutRes private val layoutId: Int = R.layout.item_index_bookstore_recommend2,
    private val onClick: View.OnClickListener = openBookDetail,
    novels: List<SimpleNovelBean> = emptyList()
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * A copy, so later changes to the list passed in never reach the adapter.
     */
    protected val data = novels.toMutableList()

    fun setData(novels: List<SimpleNovelBean>) {
        data.clear()
        data.addAll(novels)
        notifyDataSetChanged()
    }

    fun submit(novels: List<SimpleNovelBean>) = setData(novels)

    fun isDataEmpty() = data.isEmpty()

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(parent, layoutId)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bindNovel(data[position], onClick)
}

class BookListAdapter : NovelListAdapter()

/** The rank list: novels, then a load-more row once there are any. */
class CategoryAdapter : NovelListAdapter() {
    private val loadMoreHelper = LoadMoreHelper(this)

    fun loadMoreHelper() = loadMoreHelper

    fun setOnLoadMore(onLoadMore: () -> Unit) {
        loadMoreHelper.onLoadMore = onLoadMore
    }

    fun addData(novels: List<SimpleNovelBean>) {
        data.addAll(novels)
        notifyDataSetChanged()
    }

    /**
     * The footer appears only with data: 20 novels give 21 items, the footer at position 20; no
     * novels give no items, so an empty list never asks for more.
     */
    override fun getItemCount() = if (data.isEmpty()) 0 else data.size + 1

    override fun getItemViewType(position: Int) = if (position == data.size) FOOTER else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == FOOTER) BaseViewHolder(parent, android.R.layout.simple_list_item_1) else super.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        if (position == data.size) loadMoreHelper.bind(holder.itemView as TextView) else super.onBindViewHolder(holder, position)

    private companion object {
        const val FOOTER = 1
    }
}

/**
 * The load-more row of an adapter whose last item it is: shown while idle, it asks for more (not
 * while a pull-to-refresh runs); it shows loading, a failure that a tap retries, or the end.
 */
class LoadMoreHelper(private val adapter: RecyclerView.Adapter<*>) {
    var onLoadMore: (() -> Unit)? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var state = IDLE

    fun attachSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefresh = swipeRefreshLayout
    }

    fun loadMoreComplete() = setState(IDLE)

    fun loadMoreEnd() = setState(END)

    fun loadMoreFail() = setState(FAIL)

    /**
     * Every outcome re-enables pull-to-refresh, which bind turned off, and rebinds the last item,
     * the footer, so its text and any next request follow the new state.
     */
    private fun setState(state: Int) {
        this.state = state
        swipeRefresh?.isEnabled = true
        adapter.notifyItemChanged(adapter.itemCount - 1)
    }

    fun bind(view: TextView) {
        // Only a bind in IDLE starts a request, moving to LOADING, so rebinding while loading asks
        // nothing more; during a refresh the row just shows loading text and a later bind makes
        // the request.
        if (state == IDLE && swipeRefresh?.isRefreshing != true) {
            state = LOADING
            swipeRefresh?.isEnabled = false
            // Posted rather than called, since bind runs inside RecyclerView's layout pass and the
            // callback may change the adapter.
            view.post { onLoadMore?.invoke() }
        }
        view.text = when (state) {
            FAIL -> "加载失败，点击重试"
            END -> "没有更多了"
            else -> "加载中…"
        }
        // Only a failure reacts: the tap returns to IDLE, and the rebind that setState triggers
        // starts a new request.
        view.setOnClickListener { if (state == FAIL) setState(IDLE) }
    }

    private companion object {
        const val IDLE = 0
        const val LOADING = 1
        const val FAIL = 2
        const val END = 3
    }
}

/**
 * A book's chapter titles. A tap on a row reports its position as shown; taps are ignored while the
 * fast scroller is dragged.
 */
class CatalogAdapter(private val onChapterClick: (Int, CatalogAdapter) -> Unit) : RecyclerView.Adapter<BaseViewHolder>() {
    private val chapters = mutableListOf<SimpleChapterBean>()
    private var dragging = false

    fun setData(list: List<SimpleChapterBean>) {
        chapters.clear()
        chapters.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * After a call, position 0 holds the former last chapter, and taps report positions in this
     * flipped order.
     */
    fun reverse() {
        chapters.reverse()
        notifyDataSetChanged()
    }

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    override fun getItemCount() = chapters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(parent, android.R.layout.simple_list_item_1).apply {
            // One listener per holder reads bindingAdapterPosition at tap time, which is
            // NO_POSITION while the row has no current adapter position.
            setOnClickListener {
                if (!dragging && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onChapterClick(bindingAdapterPosition, this@CatalogAdapter)
                }
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        holder.setText(android.R.id.text1, chapters[position].title)
}
