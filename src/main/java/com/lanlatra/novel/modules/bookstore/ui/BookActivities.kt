/*
 * Three activities host bookstore fragments built from their intent extras. BookOrderListActivity
 * builds a BookOrderListFragment from the index, gender, is_new_novel and order extras.
 * BookFinalActivity changes only the index used when the extras give none. BookDetailActivity
 * shows a CatalogFragment at once with a placeholder detail made from the serialized novel, then
 * sets the detail the presenter loads for book_id.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.bookstore.category.BookOrderListFragment
import app.bookstore.category.CatalogFragment
import app.bookstore.mvp.BookstorePresenter
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** /bookstore/book_by_order_list: BookOrderListFragment from the extras; a title extra titles it. */
open class BookOrderListActivity : FragmentActivity() {
    /** The column index when the extras give none. */
    protected open val defaultIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
        // Runs only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy in the content view.
        if (savedInstanceState == null) {
            val fragment = BookOrderListFragment.newInstance(
                intent.getIntExtra("index", defaultIndex),
                intent.getIntExtra("gender", 0),
                intent.getBooleanExtra("is_new_novel", false),
                intent.getStringExtra("order") ?: ""
            )
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}

/** /bookstore/book_final: the final column (index 3) of the gender. */
class BookFinalActivity : BookOrderListActivity() {
    /**
     * Without an index extra the fragment gets column 3; an explicit index extra still wins.
     */
    override val defaultIndex = 3
}

/**
 * /bookstore/book_detail: the catalogue of the novel in the extras, its chapters loaded from the
 * server.
 */
class BookDetailActivity : FragmentActivity() {
    private val presenter = BookstorePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are required: a missing book_id throws here, and book_detail is cast without
        // a null check.
        val bookId = intent.getStringExtra("book_id")!!
        val novel = intent.getSerializableExtra("book_detail") as SimpleNovelBean
        title = novel.name
        // Reuses a restored CatalogFragment so that recreation doesn't add a second one; the id is
        // passed as a Long, so book_id must parse as a number.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? CatalogFragment
            ?: CatalogFragment().also {
                it.arguments = bundleOf("book_id" to bookId.toLong())
                supportFragmentManager.beginTransaction().add(android.R.id.content, it).commit()
            }
        // The placeholder has status 0, no chapters and chapterLoading true, so the catalogue can
        // show the novel before its chapters arrive.
        fragment.setDetail(NovelDetail(novel, 0, null, true))
        presenter.loadDetail(bookId) { detail ->
            detail?.let { fragment.setDetail(it) }
            fragment.showEmptyIfNeeded()
        }
    }
}
