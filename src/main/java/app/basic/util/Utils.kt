/*
 * Small helpers for the UI: unsynchronised lazy values, lookups that give null instead of
 * throwing, text for counts and status, toasts, and Glide image loading with a shared book-cover
 * style.
 */
package app.basic.util

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import app.dimension.dip
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn

/** kotlin's lazy without locking: the fragments read their values on the main thread only. */
fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Null when index lies outside the column's items, so a short column leaves a slot empty instead
 * of failing.
 */
fun BookStoreColumn.toItem(index: Int): BookStoreColumn.Item? = items.getOrNull(index)

/** A novel's status as text: 1 is finished. */
fun Int.format(): String = if (this == 1) "已完结" else "连载中"

fun showToast(context: Context?, text: CharSequence) {
    // A null context shows nothing and does not throw.
    context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
}

fun ImageView.loadImage(url: String?, options: RequestOptions.() -> RequestOptions) {
    // The request is tied to this view through Glide.with, and options is applied to a new
    // RequestOptions on each call.
    Glide.with(this).load(url).apply(RequestOptions().options()).into(this)
}

/** A book cover: the cover placeholder while loading or when there is none, rounded corners. */
fun RequestOptions.applyCover(context: Context): RequestOptions =
    placeholder(R.drawable.bg_cover).error(R.drawable.bg_cover).fallback(R.drawable.bg_cover)
        .transform(RoundedCorners(context.dip(4)))

fun String?.emptyIfNull(): String = this ?: ""

fun <T> List<T>.safeGet(index: Int): T? = getOrNull(index)

/** 320000 gives 32.0万字, 9000 gives 9000字. */
fun Int.toWordCountText(): String =
    if (this >= 10000) String.format("%.1f万字", this / 10000f) else "${this}字"
