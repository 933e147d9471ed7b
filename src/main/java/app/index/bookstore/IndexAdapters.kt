/*
 * Supplies the adapters of the bookstore home: novel lists in several layouts that all bind
 * through bindNovel, banner pages of novels or of home banners, the pager of ranking tabs, and
 * small state classes holding a section's row setup and binding.
 */
package app.index.bookstore

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.basic.adapter.BaseViewHolder
import app.bookstore.adapter.NovelListAdapter
import app.bookstore.adapter.bindNovel
import app.bookstore.adapter.openBookDetail
import app.bookstore.category.BookOrderListFragment
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.adapter.BannerAdapter

object SimpleNovelAdapterFactory {
    /**
     * A section's first novel: a cell with its score when [small], else a full row. Taps reach
     * [adapter], whose cl_recommend branch opens the novel.
     */
    fun create(adapter: BookstoreAdapter, small: Boolean) = NovelListAdapter(
        if (small) R.layout.item_index_bookstore_recommend else R.layout.item_index_bookstore_recommend2, adapter
    )
}

class NewNovelAdapter(novels: List<SimpleNovelBean>) : NovelListAdapter(novels = novels)

class RecommendNovelAdapter(val gender: Int, novels: List<SimpleNovelBean>) :
    NovelListAdapter(R.layout.item_index_bookstore_final, novels = novels)

/** Novels as banner pages, or as rows of a plain RecyclerView. */
class NovelBannerAdapter(val gender: Int, novels: List<SimpleNovelBean>) :
    BannerAdapter<SimpleNovelBean, BaseViewHolder>(novels) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(parent, R.layout.item_index_bookstore_recommend2).apply {
            // Pages get MATCH_PARENT params so each fills the banner instead of keeping the params
            // inflation gave it.
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    /**
     * bindNovel's default listener opens the novel's detail on a tap.
     */
    override fun onBindView(holder: BaseViewHolder, data: SimpleNovelBean, position: Int, size: Int) = holder.bindNovel(data)
}

/** The home's banners: each page shows its banner's title. */
class BookstoreBannerAdapter(banners: List<BookstoreBanner>) : BannerAdapter<BookstoreBanner, BaseViewHolder>(banners) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(parent, android.R.layout.simple_list_item_1).apply {
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (itemView as TextView).setTextColor(Color.WHITE)
        }

    override fun onBindView(holder: BaseViewHolder, data: BookstoreBanner, position: Int, size: Int) =
        holder.setText(android.R.id.text1, data.title)
}

/** The four ranking tabs of the local menu: popularity, hot, new and final novels. */
class FragmentAdapter(fragment: Fragment, private val gender: Int) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Four pages, one per branch of getItem; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * page on screen is resumed, the others stop at started.
     */
    override fun getCount() = 4

    override fun getItem(position: Int): Fragment = when (position) {
        // Only this tab passes an order string; the other three pass an empty one, and only the
        // third passes true.
        0 -> BookOrderListFragment.newInstance(0, gender, false, "popularity")
        1 -> BookOrderListFragment.newInstance(4, gender, false, "")
        2 -> BookOrderListFragment.newInstance(2, gender, true, "")
        else -> BookOrderListFragment.newInstance(3, gender, false, "")
    }
}

/** How a home section's list rows are set up and filled. */
open class NovelListState {
    /**
     * The row opens the detail even before any bind; bindNovel then sets the same default listener
     * again and stores the novel it reads.
     */
    fun setup(holder: BaseViewHolder) = holder.setOnClickListener(openBookDetail)

    fun bind(holder: BaseViewHolder, novel: SimpleNovelBean) = holder.bindNovel(novel)
}

class NewListState : NovelListState()

class FinalListState : NovelListState()

class HeatListState : NovelListState()
