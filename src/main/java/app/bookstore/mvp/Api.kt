/*
 * Runs every bookstore request the same way: Api.get builds the URL from baseUrl, reads and parses
 * the body on a pooled thread, and posts the result or null to the main thread. BasePresenter
 * wraps that call and drops answers whose fragment or activity is gone. The parse functions map
 * the server's JSON onto the shared beans; a missing required field throws, which get turns into
 * null.
 */
package app.bookstore.mvp

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.SimpleNovelBean
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/** The bookstore server: GETs JSON off the main thread and hands the parsed answer back on it. */
object Api {
    /** Ends with '/'; the application sets it from the bookstore_server setting. */
    lateinit var baseUrl: String
    private val executor = Executors.newCachedThreadPool()

    /** Delivers the parsed answer, or null when the request or the parse fails. */
    fun <T> get(path: String, parse: (String) -> T, deliver: (T?) -> Unit) {
        // Built on the caller's thread, so a malformed URL throws here instead of delivering null;
        // baseUrl must be set before the first call.
        val url = URL(baseUrl + path)
        executor.execute {
            val result = try {
                val connection = url.openConnection() as HttpURLConnection
                // The connect and read limits are five seconds each.
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                try {
                    parse(connection.inputStream.bufferedReader().readText())
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Any failure becomes null: a connection error, a status of 400 or above whose
                // inputStream throws, or a JSONException from parse.
                null
            }
            Handler(Looper.getMainLooper()).post { deliver(result) }
        }
    }

    /**
     * A null value encodes as an empty string; spaces become '+', as URLEncoder does for form
     * data.
     */
    fun encode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")
}

/** A presenter whose answers reach [view] only while it is still shown. */
open class BasePresenter<V : Any>(val view: V) {
    protected fun <T> request(path: String, parse: (String) -> T, deliver: V.(T?) -> Unit) =
        Api.get(path, parse) {
            val v = view
            // A fragment no longer added or a destroyed activity drops the answer; views of any
            // other type always receive it.
            if ((v !is Fragment || v.isAdded) && (v !is Activity || !v.isDestroyed)) v.deliver(it)
        }
}

private fun <T> JSONArray.mapObjects(map: (JSONObject) -> T) = (0 until length()).map { map(getJSONObject(it)) }

/**
 * cover and intro become null when absent; every other field throws if missing, and the whole
 * parse then yields null.
 */
private fun JSONObject.toNovel() = SimpleNovelBean(
    getString("id"), getString("name"), optString("cover", null), getDouble("score").toFloat(),
    optString("intro", null), getString("author"), getString("category"), getInt("wordCount")
)

fun parseNovels(json: String) = JSONArray(json).mapObjects { it.toNovel() }

fun parseColumn(json: String) = JSONArray(json).mapObjects {
    FinalCategoryNovel(it.getString("category"), it.getJSONArray("books").mapObjects { b -> b.toNovel() })
}

fun parseHome(json: String) = JSONObject(json).run {
    fun novels(name: String) = getJSONArray(name).mapObjects { it.toNovel() }
    BookstoreBean(
        getJSONArray("banners").mapObjects { BookstoreBanner(it.getInt("id"), it.getString("title"), optString("target", null)) },
        novels("recommendsNovel"), novels("newNovel"), novels("classicNovel"), novels("heatNovel")
    )
}

fun parseDetail(json: String) = JSONObject(json).run {
    val chapters = getJSONArray("chapters").mapObjects { SimpleChapterBean(it.getString("title"), null) }
    // The detail object carries the novel's fields at its top level beside status and chapters;
    // chapter contents stay null until parseChapter loads one.
    NovelDetail(toNovel(), getInt("status"), chapters, false)
}

fun parseChapter(json: String) = JSONObject(json).run { SimpleChapterBean(getString("title"), getString("content")) }
