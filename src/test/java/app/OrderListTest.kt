/*
 * Tests of the order-list activities against the local server: each extras branch asks the server
 * for the right novels, the title extra titles the page, and the error and empty states appear.
 * Expected names come from fetching the same server paths and parsing them with the app's parsers.
 */
package app

import android.app.Activity
import android.content.Intent
import android.view.View
import app.bookstore.mvp.parseColumn
import app.bookstore.mvp.parseNovels
import com.lanlatra.novel.modules.bookstore.ui.BookFinalActivity
import com.lanlatra.novel.modules.bookstore.ui.BookOrderListActivity
import com.lanlatra.novel.modules_bookstore.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Tall enough that all six novels are laid out.
 */
@Config(qualifiers = "w360dp-h2000dp")
class OrderListTest : ServerTest() {
    private fun open(type: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        // Ints and Booleans keep their type; anything else, such as title or order, goes in as a
        // String, matching how the activity reads it.
        for ((key, value) in extras) when (value) {
            is Int -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Each list row shows four texts with the name first, so every fourth text is a name.
     */
    private fun Activity.names() = findViewById<View>(R.id.rv).texts().filterIndexed { i, _ -> i % 4 == 0 }

    private fun shows(names: List<String>, activity: Activity) {
        waitFor { activity.names().isNotEmpty() }
        assertEquals(names, activity.names())
    }

    private fun novels(path: String) = parseNovels(fetch(path)).map { it.name }

    @Test
    fun hotTabRouteShowsSixNovelsUnderItsTitle() {
        // Index 4 with a title gives the hot list of six novels, asked for without a page.
        val activity = open(BookOrderListActivity::class.java, "index" to 4, "gender" to 0, "title" to "热门榜")
        shows(novels("novels?gender=0&order=hot&size=6"), activity)
        assertEquals("热门榜", activity.title)
    }

    @Test
    fun eachBranchAsksTheServerForItsNovels() {
        // An explicit order with is_new_novel wins: score order, page 1.
        shows(novels("novels?gender=1&order=score&page=1&size=6"),
            open(BookOrderListActivity::class.java, "index" to 4, "gender" to 1, "is_new_novel" to true, "order" to "score"))
        // is_new_novel without an order sorts by new.
        shows(novels("novels?gender=1&order=new&page=1&size=6"), open(BookOrderListActivity::class.java, "gender" to 1, "is_new_novel" to true))
        // The final activity's default index 3 shows the first category of column final_0.
        shows(parseColumn(fetch("column?key=final_0&page=1"))[0].books.map { it.name }, open(BookFinalActivity::class.java, "gender" to 0))
        // Index 1 with gender 1 reads column heat_1.
        shows(parseColumn(fetch("column?key=heat_1&page=1"))[0].books.map { it.name },
            open(BookOrderListActivity::class.java, "index" to 1, "gender" to 1))
    }

    @Test
    fun failureShowsTheErrorViewAndRetryLoads() {
        serverDown()
        // Gender defaults to 0, matching the path checked after the retry.
        val activity = open(BookOrderListActivity::class.java, "order" to "new")
        val status = errorView(activity)
        serverUp()
        status.performClick()
        shows(novels("novels?gender=0&order=new&page=1&size=6"), activity)

        // Gender 7 returns no novels, so the page shows only the empty text.
        val empty = open(BookOrderListActivity::class.java, "gender" to 7, "order" to "new")
        waitFor { empty.content().texts() == listOf("暂无内容") }
    }
}
