/*
 * Serializable beans shared between modules and passed through intent extras. NovelDetail wraps a
 * novel with its status and optional chapters, and turns them into the CollBook the reader
 * receives. BookStoreColumn builds the four column keys of a gender.
 */
package com.lanlatra.novel.sharebean

import java.io.Serializable

/**
 * A novel's summary as the bookstore lists it; it is serialized whole into the book_detail extra.
 */
data class SimpleNovelBean(
    val id: String,
    val name: String,
    val cover: String?,
    val score: Float,
    val intro: String?,
    val author: String,
    val category: String,
    val wordCount: Int
) : Serializable

/** A chapter: its title, and its text once the reader has loaded it. */
data class SimpleChapterBean(val title: String, val content: String?) : Serializable

/** The book that the reader opens: its id, name, author and chapter titles. */
data class CollBook(val id: String, val title: String, val author: String, val chapters: List<String>) : Serializable

/**
 * A novel with its status (1 finished, 0 ongoing) and chapters; [chapterLoading] while the
 * chapters are still being fetched.
 */
class NovelDetail(
    val novel: SimpleNovelBean,
    private val status: Int,
    private val chapterList: List<SimpleChapterBean>?,
    private val chapterLoading: Boolean
) {
    /**
     * Zero both while the chapters are loading and when the novel has none.
     */
    fun getChapterCount(): Int = chapterList?.size ?: 0

    fun getStatus(): Int = status

    fun getChapters(): List<SimpleChapterBean>? = chapterList

    fun isChapterLoading(): Boolean = chapterLoading

    /**
     * Null chapters give an empty list of titles.
     */
    fun toCollBook() = CollBook(novel.id, novel.name, novel.author, chapterList.orEmpty().map { it.title })
}

/** The bookstore's four columns of a gender: recommended, heat, new and final novels. */
class BookStoreColumn private constructor(gender: Int) {
    /**
     * The key joins kind and gender with an underscore.
     */
    class Item(val title: String, private val key: String) {
        fun getKey(): String = key
    }

    /**
     * For gender 1 the keys are recommend_1, heat_1, new_1 and final_1, in that order.
     */
    val items = listOf("recommend" to "主编力荐", "heat" to "热门推荐", "new" to "新书抢鲜", "final" to "完本精选")
        .map { (kind, title) -> Item(title, "${kind}_$gender") }

    companion object {
        fun of(gender: Int) = BookStoreColumn(gender)

        fun forGender(gender: Int): List<Item> = of(gender).items
    }
}
