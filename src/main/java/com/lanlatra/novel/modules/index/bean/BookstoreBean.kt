package com.lanlatra.novel.modules.index.bean

import com.lanlatra.novel.sharebean.SimpleNovelBean

/** A banner of the bookstore home: its title, and the key that it targets. */
data class BookstoreBanner(val id: Int, val title: String, val target: String?)

/** The bookstore home of a gender. */
data class BookstoreBean(
    val banners: List<BookstoreBanner>?,
    val recommendsNovel: List<SimpleNovelBean>?,
    val newNovel: List<SimpleNovelBean>?,
    val classicNovel: List<SimpleNovelBean>?,
    val heatNovel: List<SimpleNovelBean>?
)
