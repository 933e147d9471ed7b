/*
 * Drives the bookstore home page list, where each row's view type is a layout resource id read in
 * order from a resource array. onCreateViewHolder maps known layouts to dedicated inner holders;
 * the remaining layouts get a plain BaseViewHolder and are filled inline in onBindViewHolder. Row
 * data comes from bookstoreBean, whose setter redraws every row when a different bean is assigned,
 * and section titles come from columns, chosen by gender. Clicks go through the adapter's own
 * onClick, which routes by view id, or through per-view listeners; both open routed screens with
 * ARouter or call classifyJumper. Banner holders stop their banners on detach through recycle and
 * start them again on each bind.
 */
package app.index.bookstore

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.res.getResourceIdOrThrow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.basic.adapter.BaseViewHolder
import app.basic.adapter.bindList
import app.basic.util.applyCover
import app.basic.util.emptyIfNull
import app.basic.util.loadImage
import app.basic.util.safeGet
import app.basic.util.toWordCountText
import app.dimension.dip
import app.indicator.bindViewPager
import app.indicator.setTitles
import app.skin.Skin
import app.skin.SkinBinding
import app.skin.SkinCallback
import app.skin.SkinManager
import app.skin.applySkin
import app.viewbind.lazyOptionalView
import app.viewbind.lazyView
import cn.fxlcy.widget.SimpleRecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.QRecyclerView
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.index.widget.MyRectangleIndicator
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.widget.OverFlyingLayoutManager2
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.Indicator
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * fragment is only dereferenced by LocalMenuViewHolder's pager adapter. gender is forwarded to
 * every routed screen and child adapter. classifyJumper receives a plain key, such as the two
 * fixed keys from the local menu or a banner's target.
 */
class BookstoreAdapter(
    val context: Context,
    private var fragment: Fragment?,
    private val gender: Int,
    private val classifyJumper: (String) -> Unit
) : RecyclerView.Adapter<BaseViewHolder>(), View.OnClickListener {

    /**
     * Looked up by index with safeGet, so a missing column yields a null title instead of an
     * exception. Index 0 is the recommend section, 1 the heat section, 2 the new section and 3 the
     * final section, matching the "index" extra sent with each order-list route.
     */
    val columns: List<BookStoreColumn.Item> = BookStoreColumn.forGender(gender)

    // one item per layout id listed in the resource array
    private val layouts: Array<Int> =
        with(context.resources.obtainTypedArray(R.array.fragment_index_boostore_child_layouts)) {
            // getResourceIdOrThrow throws if an array entry is not a resource reference, so a
            // malformed array fails when the adapter is constructed.
            with(mutableListOf<Int>()) {
                for (i in 0 until length()) {
                    add(getResourceIdOrThrow(i))
                }
                // The outer TypedArray is recycled only after every id has been copied out,
                // because it must not be read after recycle().
                recycle()
                this
            }.toTypedArray()
        }

    /**
     * The comparison uses equals, so assigning an equal bean does not rebind rows. Otherwise every
     * row is rebound, because notifyDataSetChanged is used instead of per-row updates.
     */
    var bookstoreBean: BookstoreBean? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * The row count is fixed by the resource array and does not depend on bookstoreBean. Rows are
     * still created while the bean is null, and they bind empty lists in that case.
     */
    override fun getItemCount() = layouts.size

    /**
     * Returning the layout id itself lets onCreateViewHolder and onBindViewHolder branch directly
     * on layout resources.
     */
    override fun getItemViewType(position: Int) = layouts[position]

    /**
     * Receives clicks from the local menu views registered in LocalMenuViewHolder.bind and from
     * the recommend container registered in RecommendViewHolder.bindNovel. Any other view id is
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cv_index_bookstore_child_local_menu1 -> {
                ARouter.getInstance().build("/bookstore/book_by_order_list")
                    .apply {
                        withBoolean("is_new_novel", true)
                        withInt("gender", gender)
                    }
                    .navigation(context)
            }
            R.id.cv_index_bookstore_child_local_menu2 -> {
                ARouter.getInstance().build("/bookstore/book_final")
                    .withInt("gender", gender)
                    .navigation(context)
            }
            R.id.cv_index_bookstore_child_local_menu3 -> {
                classifyJumper("popularity")
            }
            R.id.cv_index_bookstore_child_local_invite -> {
                classifyJumper("invite")
            }
            R.id.cv_index_bookstore_child_local_menu4 -> {
                ARouter.getInstance().build("/bookstore/book_by_order_list")
                    .withInt("index", 0)
                    .withInt("gender", gender)
                    .navigation(context)
            }
            R.id.cv_index_bookstore_child_local_menu5 -> {
                ARouter.getInstance().build("/bookstore/book_by_order_list")
                    .withInt("index", 1)
                    .withInt("gender", gender)
                    .navigation(context)
            }
            // The tag must be a SimpleNovelBean, which RecommendViewHolder.bindNovel sets on the
            // cl_recommend container before registering this listener. A view without that tag
            // would fail the cast.
            R.id.cl_recommend -> {
                (v.tag as SimpleNovelBean).let {
                    ARouter.getInstance().build("/bookstore/book_detail")
                        .withString("book_id", it.id)
                        .withSerializable("book_detail", it)
                        .navigation(context)
                }
            }
        }
    }


    /**
     * Layouts without a dedicated holder, namely the new, final, heat and recommend-title rows,
     * get a plain BaseViewHolder. onBindViewHolder then fills them by looking up views directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.item_index_bookstore_child_local_menu -> LocalMenuViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_banner -> BannerViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_recommendv2 -> RecommendViewHolder(
                parent,
                viewType
            )
            R.layout.item_index_bookstore_child_menu_new -> MenuNewViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_title_with_more -> TitleViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_recommend_banner -> RecommendBannerViewHolder(parent, viewType)
            else -> BaseViewHolder(parent, viewType)
        }
    }

    /**
     * Detaching hands control to the holder's recycle, which the banner holders use to stop their
     * banners. adapterPosition can be RecyclerView.NO_POSITION at this point.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.recycle(holder.adapterPosition)
    }

    /**
     * Branches on layout id rather than on holder class. The banner and recommend rows delegate to
     * their holder's bind, and the new, final, heat and recommend-title rows are filled in place.
     * The else branch covers every other layout, including the local menu, title-with-more and
     * recommend-banner rows.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val viewType = holder.itemViewType
        when {
            viewType == R.layout.item_index_bookstore_child_banner -> {
                holder.bind(position)
            }
            viewType == R.layout.item_index_bookstore_child_menu_new -> {
                // nothing to bind for this type
            }
            viewType == R.layout.item_index_bookstore_child_rv_recommendv2 -> {
                holder.bind(position)
            }
            // The list is copied so that removing the first novel does not change the bean's own
            // list. For example, 5 new novels put novel 1 in rvNewFirst, novels 2 to 4 in rvNew,
            // and leave novel 5 unshown.
            viewType == R.layout.item_index_bookstore_child_rv_new -> {
                val arr = arrayListOf<SimpleNovelBean>()
                bookstoreBean?.newNovel?.let {
                    arr.addAll(it)
                }
                val firstArr = arrayListOf<SimpleNovelBean>()
                //如果第一个需要单独处理的数据
                if (arr.size > 0) {
                    firstArr.add(arr.removeAt(0))
                }
                // tv_more and tv_more_include, wired below, both open order list index 2, the same
                // index as the column used for this title.
                val rvNewFirst = holder.findView<QRecyclerView>(R.id.rv_new_first)

                val tvTitle = holder.findView<TextView>(R.id.tv_title)
                val tvMore = holder.findView<TextView>(R.id.tv_more)
                tvTitle.text = columns.safeGet(2)?.title.toString()
                tvMore.setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 2)
                        .withInt("gender", gender)
                        .navigation(context)
                }
                // The first novel gets its own single-item adapter. Passing false here, as opposed
                // to true in the heat row, selects a different adapter variant from the factory.
                val firstAdapter = SimpleNovelAdapterFactory.create(this, false)
                firstAdapter.submit(firstArr)
                rvNewFirst.adapter = firstAdapter

                val rvNew = holder.findView<BaseRecyclerView>(R.id.rv_new)
                // The state object lives on the RecyclerView's tag, so a recycled row view keeps
                // the state created on its first bind instead of receiving a new one.
                if (rvNew.tag as? NewListState == null) {
                    rvNew.tag = NewListState()
                }
                // take(3) caps the list at three novels after the first has been removed. A bean
                // with fewer novels just shows fewer rows.
                rvNew.adapter = NewNovelAdapter(arr.take(3).toMutableList())
                holder.findView<TextView>(R.id.tv_more_include).setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 2)
                        .withInt("gender", gender)
                        .navigation(context)
                }
            }
            // Works like the new-novel row, but uses classicNovel, column 3 and order list index
            // 3. The remaining novels go through bindList instead of a dedicated adapter.
            viewType == R.layout.item_index_bookstore_child_rv_final -> {
                val arr = arrayListOf<SimpleNovelBean>()
                bookstoreBean?.classicNovel?.let {
                    arr.addAll(it)
                }
                val firstArr = arrayListOf<SimpleNovelBean>()
                //如果第一个需要单独处理的数据
                if (arr.size > 0) {
                    firstArr.add(arr.removeAt(0))
                }
                val rvHeatFirst = holder.findView<QRecyclerView>(R.id.rv_heat_first)
                val tvTitle = holder.findView<TextView>(R.id.tv_title)
                val tvMore = holder.findView<TextView>(R.id.tv_more)
                tvTitle.text = columns.safeGet(3)?.title.toString()
                tvMore.setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 3)
                        .withInt("gender", gender)
                        .navigation(context)
                }
                val heatFirstAdapter = SimpleNovelAdapterFactory.create(this, false)
                heatFirstAdapter.submit(firstArr)
                rvHeatFirst.adapter = heatFirstAdapter
                val rvFinal = holder.findView<SimpleRecyclerView>(R.id.rv_final)
                // Reuses the FinalListState stored on the view's tag, or creates one and stores it
                // on first bind. That single state object is shared by every item bound below.
                val state = (rvFinal.tag as? FinalListState) ?: FinalListState().apply {
                    rvFinal.tag = this
                }

                // For each item view, setup runs through the binder and bind runs for the item.
                // Both calls go to the shared tag state, which keeps per-row behaviour out of this
                // adapter.
                rvFinal.bindList<SimpleNovelBean>(R.layout.item_index_bookstore_final, arr, 8,
                    binder = {
                        state.setup(it)
                    }
                ) { h, item, _ ->
                    state.bind(h, item)
                }
                holder.findView<TextView>(R.id.tv_more_include).setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 3)
                        .withInt("gender", gender)
                        .navigation(context)
                }
            }
            // Uses heatNovel, column 1 and order list index 1. Unlike the new and final rows, no
            // novel is moved out of arr, so the whole list goes to rvHeat.
            viewType == R.layout.item_index_bookstore_child_rv_heat -> {
                val arr = arrayListOf<SimpleNovelBean>()
                bookstoreBean?.heatNovel?.let {
                    arr.addAll(it)
                }
                val firstArr = arrayListOf<SimpleNovelBean>()
                val rvHeatFirst = holder.findView<QRecyclerView>(R.id.rv_heat_first)

                val tvTitle = holder.findView<TextView>(R.id.tv_title)
                val tvMore = holder.findView<TextView>(R.id.tv_more)
                tvTitle.text = columns.safeGet(1)?.title.toString()
                tvMore.setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 1)
                        .withInt("gender", gender)
                        .navigation(context)
                }
                // true selects the other factory variant from the one used by the new and final
                // rows.
                val heatFirstAdapter = SimpleNovelAdapterFactory.create(this, true)
                heatFirstAdapter.submit(firstArr)
                rvHeatFirst.adapter = heatFirstAdapter

                val rvHeat = holder.findView<SimpleRecyclerView>(R.id.rv_heat)
                // Same tag-backed state reuse as the final row, but with HeatListState and a
                // different item layout.
                val state = (rvHeat.tag as? HeatListState) ?: HeatListState().apply {
                    rvHeat.tag = this
                }

                rvHeat.bindList<SimpleNovelBean>(R.layout.item_index_bookstore_recommend2, arr, 8,
                    binder = {
                        state.setup(it)
                    }
                ) { h, item, _ ->
                    state.bind(h, item)
                }
                holder.findView<View>(R.id.tv_more_include).setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 1)
                        .withInt("gender", gender)
                        .navigation(context)
                }
            }
            // Only the title is set. Column 0 is the recommend column, and a missing column leaves
            // the text null instead of showing "null".
            viewType == R.layout.item_index_bookstore_child_recommend_title -> {
                holder.findView<TextView>(R.id.tv_title).text =
                    columns.safeGet(0)?.title
            }
            else -> holder.bind(position)
        }
    }

    /**
     * onBindViewHolder never calls bind for this layout, so this holder only supplies the inflated
     * view.
     */
    inner class MenuNewViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        BaseViewHolder(parent, layoutId) {

        private var bound = false
        override fun bind(position: Int) {
            if (!bound) {
                bound = true
            }
        }
    }

    /**
     * Hosts the shortcut menu cards and a tabbed ranking section made of a MagicIndicator linked
     * to a ViewPager of fragments. The tabs are configured once, at construction, while the click
     * listeners are set again on every bind.
     */
    inner class LocalMenuViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        BaseViewHolder(parent, layoutId) {

        private val menu1View: View by lazyView(R.id.cv_index_bookstore_child_local_menu1)
        private val menu2View: View by lazyView(R.id.cv_index_bookstore_child_local_menu2)
        private val menu3View: View by lazyView(R.id.cv_index_bookstore_child_local_menu3)
        private val menu4View: View by lazyView(R.id.cv_index_bookstore_child_local_menu4)
        private val menu5View: View by lazyView(R.id.cv_index_bookstore_child_local_menu5)
        private val inviteView: View? by lazyOptionalView(R.id.cv_index_bookstore_child_local_invite)

        private val moreView: View by lazyView(R.id.tv_more)
        private val titleView: TextView? by lazyOptionalView(R.id.tv_title)

        private val indicatorView: MagicIndicator by lazyView(R.id.indicator)
        private val viewPagerView: ViewPager by lazyView(R.id.viewpager)

        private val menuTitles: MutableList<String> = mutableListOf()
        /**
         * Dereferences the adapter's fragment with !!. Because init reaches this property through
         * setupTabs, fragment must be non-null whenever this holder is created.
         */
        private val pagerAdapter: FragmentAdapter by lazy(LazyThreadSafetyMode.NONE) {
            FragmentAdapter(fragment!!, gender)
        }

        /**
         * Running at construction means tabs and the pager adapter are attached once per holder
         * instance, not on each rebind.
         */
        init {
            setupTabs()
        }

        /**
         * Registers the adapter itself as the click listener for the menu cards, so their ids are
         * routed by BookstoreAdapter.onClick. The invite card is optional in the layout and is
         * skipped when absent.
         */
        override fun bind(position: Int) {
            super.bind(position)
            menu1View.setOnClickListener(this@BookstoreAdapter)
            menu2View.setOnClickListener(this@BookstoreAdapter)
            menu3View.setOnClickListener(this@BookstoreAdapter)
            menu4View.setOnClickListener(this@BookstoreAdapter)
            menu5View.setOnClickListener(this@BookstoreAdapter)
            inviteView?.setOnClickListener(this@BookstoreAdapter)

            titleView?.text = "排行榜单"
            moreView.setOnClickListener {
                // The "more" target follows the visible tab: tab 0 switches MainActivity's tab,
                // tabs 1 to 3 open routed list screens, and any other page index does nothing. Tab
                // 0 requires the holder's context to be a MainActivity.
                when (viewPagerView.currentItem) {
                    0 -> {
                        (contextOf() as MainActivity).switchToTab(gender, "order_list")
                    }

                    1 -> {
                        ARouter.getInstance().build("/bookstore/book_by_order_list")
                            .withInt("index", 1)
                            .withInt("gender", gender)
                            .withString("title", "热门榜")
                            .navigation(contextOf())
                    }

                    2 -> {
                        ARouter.getInstance().build("/bookstore/book_by_order_list")
                            .withBoolean("is_new_novel", true)
                            .withInt("gender", gender)
                            .navigation(contextOf())
                    }
                    3 -> {
                        ARouter.getInstance().build("/bookstore/book_final")
                            .withInt("gender", gender)
                            .navigation(contextOf())
                    }
                }
            }
        }

        /**
         * Titles come from a string array resource. The indicator is bound to the pager before the
         * adapter is set, and tapping a title moves the pager to that page.
         */
        private fun setupTabs() {
            val menuList: List<String> = contextOf().resources.getStringArray(R.array.boostore_menu).toList()
            menuTitles.clear()
            menuTitles.addAll(menuList)

            indicatorView.also {
                it.bindViewPager(viewPagerView)
                it.setTitles(menuTitles) { position ->
                    viewPagerView.currentItem = position
                }
            }
            // Setting the adapter reads pagerAdapter for the first time, which builds the
            // FragmentAdapter.
            viewPagerView.adapter = pagerAdapter
        }
    }

    /**
     * Shows the first recommended novel in a large header and the rest in a grid bound by
     * bindList.
     */
    inner class RecommendViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        BaseViewHolder(parent, layoutId) {

        private val coverView: ImageView by lazyView(R.id.iv_cover)
        private val titleView: TextView by lazyView(R.id.tv_title)
        private val scoreView: TextView by lazyView(R.id.tv_score)
        private val introView: TextView by lazyView(R.id.tv_intro)
        private val authorView: TextView by lazyView(R.id.tv_author)
        private val categoryView: TextView by lazyView(R.id.tv_category)
        private val wordNumView: TextView by lazyView(R.id.tv_wordnum)
        private val containerView: View by lazyView(R.id.cl_recommend)
        private val recyclerView: SimpleRecyclerView by lazyView(R.id.rv_recommend)
        private var novels: List<SimpleNovelBean>? = null
        /**
         * An empty or missing list makes the header non-clickable and leaves earlier content in
         * place. Otherwise novel 1 goes to the header and novels 2 onward go to the grid; for
         * example, 5 novels give 1 header and 4 grid items.
         */
        override fun bind(position: Int) {
            val rec = bookstoreBean?.recommendsNovel
            if (rec.isNullOrEmpty()) {
                containerView.isClickable = false
                return
            }
            // Uses list equality, so an equal list skips rebinding the header and grid.
            if (rec == this.novels) {
                return
            }
            bindNovel(rec.first())
            recyclerView.bindList<SimpleNovelBean>(
                R.layout.item_index_bookstore_recommend,
                rec.subList(1, rec.size),
                4,
                binder = {}
            ) { holder, item, _ ->
                holder.setImage(R.id.iv_cover, item.cover) { applyCover(contextOf()) }
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_score, contextOf().getString(R.string.n_score, item.score.toString()))
                // The root view's tag carries the item so that the shared clickListener can read
                // which novel was tapped.
                holder.rootView.tag = item
                holder.setOnClickListener(clickListener)
            }
        }

        /**
         * One listener instance serves every grid item and resolves the novel from the clicked
         * view's tag.
         */
        private val clickListener = View.OnClickListener {
            (it.tag as SimpleNovelBean).let {
                ARouter.getInstance().build("/bookstore/book_detail")
                    .withString("book_id", it.id)
                    .withSerializable("book_detail", it)
                    .navigation(contextOf())
            }
        }

        /**
         * Fills the header from a single novel, and makes the container clickable through the
         * adapter's onClick by tagging it with the bean.
         */
        @SuppressLint("SetTextI18n")
        fun bindNovel(bean: SimpleNovelBean) {
            coverView.loadImage(bean.cover) {
                applyCover(contextOf())
            }
            titleView.text = bean.name
            scoreView.text = contextOf().getString(R.string.n_score, bean.score.toString())

            // INVISIBLE, not GONE, keeps the intro's space so the header layout does not shift
            // when a novel has no intro.
            if (bean.intro.isNullOrBlank()) {
                introView.visibility = View.INVISIBLE
            } else {
                introView.text = bean.intro
                introView.visibility = View.VISIBLE
            }
            authorView.text = bean.author
            categoryView.text = bean.category
            wordNumView.text = bean.wordCount.toWordCountText()
            // The tag must be set before the listener, because the cl_recommend branch of onClick
            // casts this tag to SimpleNovelBean.
            containerView.tag = bean
            containerView.setOnClickListener(this@BookstoreAdapter)
        }
    }


    /**
     * Combines an auto-playing banner of recommended novels with a single featured novel and a
     * short list. The banner's indicator is created lazily and recoloured whenever the skin
     * changes.
     */
    inner class RecommendBannerViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        BaseViewHolder(parent, layoutId), OverFlyingLayoutManager2.Callback {
        private val banner: Banner<SimpleNovelBean, NovelBannerAdapter> = findView(R.id.banner)
        private val recommendView: RecyclerView by lazyView(R.id.rv_recommend)
        private val recommendFirstView: RecyclerView by lazyView(R.id.rv_recommend_first)

        private val moreView: TextView = findView(R.id.tv_more)
        private val moreIncludeView: TextView = findView(R.id.tv_more_include)

        private val titleView: TextView = findView(R.id.tv_title)
        private var novels: List<SimpleNovelBean>? = null
        private var indicator: Indicator? = null

        private val viewPagerView: View by lazyView(R.id.view_pager)

        /**
         * Built on first access and registers this holder as its callback. The constructor values
         * are passed through as given.
         */
        private val layoutManager by lazy {
            OverFlyingLayoutManager2(
                0.73F,
                BannerUtils.dp2px(30F).toInt(), 0
            ).also {
                it.setCallback(this)
                it.setMinAlpha(0F)
                it.setMaxVisibleCount(3)
            }
        }

        /**
         * When a list has been bound, the banner's current page is set again without animation
         * before the banner is stopped, so it is parked on that page while detached.
         */
        override fun recycle(position: Int) {
            if (novels != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }

        /**
         * Rebuilds only when rec differs element by element from the stored novels, compared with
         * contentEquals on array copies. In every other case, including a null rec, it just
         * restarts the banner.
         */
        override fun bind(position: Int) {
            val rec = bookstoreBean?.recommendsNovel
            if (rec != null && !rec.toTypedArray().contentEquals(novels?.toTypedArray())) {
                novels = rec
                // The indicator is created only on the first rebuild. indicatorCreated records
                // that first creation so the skin callback below is registered once, not on every
                // data change.
                var indicatorCreated = false
                if (null == indicator) {
                    indicatorCreated = true
                    indicator = RectangleIndicator(contextOf())
                }
                banner.setAdapter(
                    NovelBannerAdapter(
                        gender,
                        rec,
                    )
                )
                    .setIndicator(indicator!!)
                    .setIndicatorRadius(10)
                    .setIndicatorWidth(15, 15)
                    .setIndicatorHeight(15)
                    .setIndicatorMargins(IndicatorConfig.Margins(0, 0, contextOf().dip(35), contextOf().dip(10)))
                    .start()

                // Only the first four novels are used here: the first goes to recommendFirstView
                // and up to three go to recommendView. For example, 6 novels give 1 featured and 3
                // listed, and 2 novels give 1 and 1.
                val recMutable = rec.take(4).toMutableList()
                val rec0 = mutableListOf<SimpleNovelBean>()
                // remove(it) drops the first element equal to it, which is the element at index 0
                // that was just read.
                recMutable.safeGet(0)?.let {
                    recMutable.remove(it)
                    rec0.add(it)
                }

                recommendFirstView.adapter = NovelBannerAdapter(gender, rec0)
                recommendView.adapter = RecommendNovelAdapter(gender, recMutable)

                titleView.text = columns.safeGet(0)?.title.toString()
                moreView.setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 0)
                        .withInt("gender", gender)
                        .navigation(contextOf())
                }
                moreIncludeView.setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 0)
                        .withInt("gender", gender)
                        .navigation(contextOf())
                }

                // Colours are applied directly on every rebuild, so a rebuilt banner matches the
                // current skin even before any skin-change callback fires.
                val gold = SkinManager.getInstance().currentSkin.getColor(5)
                indicator?.indicatorConfig?.normalColor = Color.parseColor("#DBDBDB")
                indicator?.indicatorConfig?.selectedColor = gold
                // Registers the skin callback only when this bind created the indicator, so
                // repeated data changes do not stack callbacks. The callback reads the holder's
                // indicator field and then invalidates the indicator view.
                if (indicatorCreated) {
                    val skinIndicator = indicator!!
                    (skinIndicator as View).applySkin(callbacks = listOf(object : SkinCallback<RectangleIndicator> {
                        override fun onSkinChanged(binding: SkinBinding?, indicator: RectangleIndicator?, skin: Skin) {
                            val gold = SkinManager.getInstance().currentSkin.getColor(5)
                            this@RecommendBannerViewHolder.indicator?.indicatorConfig?.normalColor = Color.parseColor("#DBDBDB")
                            this@RecommendBannerViewHolder.indicator?.indicatorConfig?.selectedColor = gold
                            (skinIndicator as View).invalidate()
                        }
                    }), applyNow = true, register = true
                    )
                }
                return
            }
            banner.start()
        }

    }

    inner class TitleViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        BaseViewHolder(parent, layoutId) {

        private val titleView = findView<TextView>(R.id.tv_title)
        private val moreView = findView<TextView>(R.id.tv_more)

        private val iconView: ImageView =
            findView<ImageView>(R.id.iv_index_bookstore_child_title_with_more1)

        /**
         * Starts at -1 so the first bind always runs. It is updated only at the end of a full
         * bind.
         */
        private var lastPosition: Int = -1

        /**
         * Positions 0, 1, 4 and 6 map to columns 0 to 3, and any other position maps to column 0.
         * For example, position 4 shows column 2, the third icon, and opens the order list with
         * index 2. Binding the same position twice is skipped through lastPosition.
         */
        override fun bind(position: Int) {
            if(lastPosition == position){
                return
            }

            val index = when (position) {
                0 -> 0
                1 -> 1
                4 -> 2
                6 -> 3
                else -> 0
            }

            // index is always 0 to 3 here, so the -1 branch is never taken.
            val resId = when (index) {
                0 -> R.drawable.ic_index_bookstore_child_title_with_more1
                1 -> R.drawable.ic_index_bookstore_child_title_with_more2
                2 -> R.drawable.ic_index_bookstore_child_title_with_more3
                3 -> R.drawable.ic_index_bookstore_child_title_with_more4
                else -> -1
            }
            iconView.setImageResource(resId)

            val title = columns.safeGet(index)?.title
            titleView.text = title.toString()
            moreView.setOnClickListener {
                ARouter.getInstance().build("/bookstore/book_by_order_list")
                    .withInt("index", index)
                    .withInt("gender", gender)
                    .navigation(contextOf())
            }
            lastPosition = position
        }
    }


    /**
     * Shows the top image banner with a custom indicator. Selecting a page also calls
     * classifyJumper with that banner's target.
     */
    inner class BannerViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        BaseViewHolder(parent, layoutId) {
        private val banner: Banner<BookstoreBanner, BookstoreBannerAdapter> = itemView.findViewById(R.id.banner)
        private val indicator: MyRectangleIndicator = itemView.findViewById<MyRectangleIndicator>(R.id.indicator)
        private var banners: List<BookstoreBanner>? = null
        /**
         * Keeps the skin binding for the indicator from being registered more than once per
         * holder.
         */
        private var skinRegistered = false

        init{
            // looked up only; the view itself is not used
            val idBg2: View = itemView.findViewById(R.id.id_bg2)
        }

        /**
         * Same park-and-stop handling as RecommendBannerViewHolder.recycle, keyed on whether
         * banners have been bound.
         */
        override fun recycle(position: Int) {
            if (banners != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }

        override fun bind(position: Int) {
            val bannersData = bookstoreBean?.banners
            // Rebuilds only when bannersData differs element by element from the last bound list.
            // A null bannersData or an unchanged list just restarts the banner.
            if (bannersData != null && !bannersData.toTypedArray().contentEquals(banners?.toTypedArray())) {
                banners = bannersData

                banner.setAdapter(BookstoreBannerAdapter(bannersData))
                    .setIndicator(indicator, false)
                    .addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageSelected(position: Int) {
                            select(position)
                        }

                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled( position: Int,  positionOffset: Float,  positionOffsetPixels: Int) {}
                    }).start()
                // The page-change listener above reports pages that are selected after setup, so
                // page 0 is passed to select here directly.
                select(0)

                // The indicator is redrawn whenever the skin changes; its binding is registered once.
                if (!skinRegistered) SkinManager.getInstance().register(
                    SkinBinding.create(
                        indicator,
                        null,
                        listOf(
                            SkinCallback<MyRectangleIndicator> { _, _, _ -> indicator.invalidate() }
                        ),
                        true
                    )
                )
                // Set after the first rebuild whether or not the registration ran, so later
                // rebuilds skip registration.
                skinRegistered = true
                return
            }
            banner.start()
        }


        /**
         * Reads the banners from bookstoreBean again rather than from the holder's stored list. An
         * empty list returns from select at once; otherwise the banner at position supplies the
         * target passed to classifyJumper.
         */
        fun select(position: Int) {
            // The return inside apply leaves select itself, not just the lambda, so get is never
            // reached on an empty list.
            bookstoreBean?.banners?.apply {
                if (this.isEmpty()) {
                    return
                }
            }?.get(position)?.let {
                classifyJumper(it.target.emptyIfNull())
            }
        }

    }
}
