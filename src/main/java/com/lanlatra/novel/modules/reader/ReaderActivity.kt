/*
 * Builds a scrolling text view in code and shows a loading text. It then asks the presenter for
 * one chapter and replaces the text with the chapter's title and body, or with a failure text when
 * the callback gets null.
 */
package com.lanlatra.novel.modules.reader

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import app.bookstore.mvp.BookstorePresenter
import com.lanlatra.novel.sharebean.CollBook

/** /reader/detail: the title and text of chapter book_chapter_pos of the book coll_book. */
class ReaderActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // coll_book is required; a missing extra fails the cast.
        val book = intent.getSerializableExtra("coll_book") as CollBook
        title = book.title
        val textView = TextView(this).apply { setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(textView) })
        textView.text = "加载中…"
        // A missing book_id or position both default to 0, so the first chapter of book 0 is
        // requested.
        BookstorePresenter(this).loadChapter(intent.getLongExtra("book_id", 0), intent.getIntExtra("book_chapter_pos", 0)) {
            textView.text = if (it == null) "加载失败" else "${it.title}\n\n${it.content}"
        }
    }
}
