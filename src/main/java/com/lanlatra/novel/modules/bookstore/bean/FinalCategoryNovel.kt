package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.novel.sharebean.SimpleNovelBean

/** One category's novels of a bookstore column. */
data class FinalCategoryNovel(val category: String, val books: List<SimpleNovelBean>)
