/*
 * Builds the query paths for the bookstore's loads and turns each answer into a BookStoreView
 * call, or for BookstorePresenter into a plain callback. Every request goes through
 * BasePresenter.request, so answers arrive on the main thread and only while the view is shown; a
 * null answer marks a failed load.
 */
package app.bookstore.mvp

import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** What the bookstore presenters show; hasMore false means the load failed. */
interface BookStoreView {
    fun showNovels(novels: List<SimpleNovelBean>?, hasMore: Boolean, isFromCategoryTabContent: Boolean) {}

    fun appendNovels(novels: List<SimpleNovelBean>?, hasMore: Boolean) {}

    fun showFinalCategoryNovels(finalCategoryNovels: List<FinalCategoryNovel>) {}

    fun showRankNovels(novels: List<SimpleNovelBean>?, hasMore: Boolean) {}
}

class BookOrderPresenter(view: BookStoreView) : BasePresenter<BookStoreView>(view) {
    fun loadOrderBooks(gender: Int, order: String, page: Int, size: Int) =
        novels("novels?gender=$gender&order=${Api.encode(order)}&page=$page&size=$size")

    fun loadHotNovels(gender: Int) = novels("novels?gender=$gender&order=hot&size=6")

    fun loadNewNovels(gender: Int, page: Int) = novels("novels?gender=$gender&order=new&page=$page&size=6")

    /** The column's category groups; a failed load reaches showNovels as a failure. */
    fun loadCategoryBooks(key: String, page: Int) =
        request("column?key=${Api.encode(key)}&page=$page", ::parseColumn) {
            // A failure takes the showNovels path with isFromCategoryTabContent true, since
            // showFinalCategoryNovels has no way to report one.
            if (it == null) showNovels(null, false, true) else showFinalCategoryNovels(it)
        }

    /**
     * hasMore here only says the load succeeded: any list, even an empty one, gives true.
     */
    private fun novels(path: String) = request(path, ::parseNovels) { showNovels(it, it != null, false) }
}

class CategoryPresenter(view: BookStoreView) : BasePresenter<BookStoreView>(view) {
    /** One page of the novels of a category (0 for all) in [order], or the server's default order. */
    fun loadCategoryNovels(categoryId: Int, order: String?, page: Int, size: Int) =
        request("novels?category=$categoryId&order=${Api.encode(order)}&page=$page&size=$size", ::parseNovels) {
            showRankNovels(it, it != null)
        }
}

/** The loads of the app's own screens: the bookstore home, a book's detail and a chapter. */
class BookstorePresenter(view: Any) : BasePresenter<Any>(view) {
    fun loadHome(gender: Int, show: (BookstoreBean?) -> Unit) = request("home?gender=$gender", ::parseHome) { show(it) }

    fun loadDetail(bookId: String, show: (NovelDetail?) -> Unit) =
        request("novel/${Api.encode(bookId)}", ::parseDetail) { show(it) }

    /**
     * Example path: book 7, position 3 gives novel/7/chapter/3.
     */
    fun loadChapter(bookId: Long, pos: Int, show: (SimpleChapterBean?) -> Unit) =
        request("novel/$bookId/chapter/$pos", ::parseChapter) { show(it) }
}
