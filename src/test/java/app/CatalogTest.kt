/*
 * Robolectric tests of the book detail catalogue against the local server. They check the chapter
 * titles, the count and status labels, opening the reader from a tapped row, reversing the order,
 * the empty state of a novel without chapters, and taps being blocked while the fast scroller is
 * held. Expected values come from the same server answers, parsed by the app's own parsers.
 */
package app

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.category.CatalogFragment
import app.bookstore.mvp.parseChapter
import app.bookstore.mvp.parseDetail
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.reader.ReaderActivity
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.CollBook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class CatalogTest : ServerTest() {
    private lateinit var activity: BookDetailActivity
    private lateinit var list: RecyclerView

    /** The book detail of novel [id], with the extras that the home's recommendation sends. */
    private fun open(id: String) {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java)
            .putExtra("book_id", id).putExtra("book_detail", parseDetail(fetch("novel/$id")).novel)
        activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        list = activity.findViewById(R.id.rv_catelog)
    }

    private fun titles() = list.texts()

    /**
     * Returns the next started activity, or null when the tap started none; the row must be laid
     * out, or the !! throws.
     */
    private fun tap(row: Int): Intent? {
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun catalogueListsTheChaptersAndATapOpensTheReader() {
        open("101")
        // Fetched directly, so the expected titles and text don't depend on the catalogue's own
        // loading.
        val chapters = listOf(parseChapter(fetch("novel/101/chapter/0")), parseChapter(fetch("novel/101/chapter/1")))
        waitFor { titles().isNotEmpty() }
        assertEquals(chapters.map { it.title }, titles())
        // Novel 101 has two chapters on the server and is finished.
        assertEquals("共2章", activity.findViewById<TextView>(R.id.tv_chapter_num).text.toString())
        assertEquals("已完结", activity.findViewById<TextView>(R.id.tv_status).text.toString())

        val intent = tap(1)!!
        assertEquals(ReaderActivity::class.java.name, intent.component!!.className)
        // The reader gets book_id as a Long, although the detail activity received it as a String.
        assertEquals(101L, intent.getLongExtra("book_id", 0))
        assertEquals("焚天诀", (intent.getSerializableExtra("coll_book") as CollBook).title)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        // The reader shows the title, a blank line and the content in one TextView, here for the
        // tapped chapter 1.
        waitFor { reader.content().texts() == listOf("${chapters[1].title}\n\n${chapters[1].content}") }
    }

    @Test
    fun toggleReversesAndTapsKeepTheirChapter() {
        open("102")
        waitFor { titles().size == 2 }
        val titles = titles()
        activity.findViewById<ToggleButton>(R.id.tb_order).performClick()
        // Runs queued main-thread work once, so the toggle's redraw finishes.
        waitFor { true }
        assertEquals(titles.reversed(), titles())
        // After reversing, row 0 is the last chapter, so the tap must pass its original position
        // 1.
        assertEquals(1, tap(0)!!.getIntExtra("book_chapter_pos", -1))
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as CatalogFragment
        // Setting the detail again must keep the reversed order that the toggle chose.
        fragment.setDetail(parseDetail(fetch("novel/102")))
        waitFor { true }
        assertEquals(titles.reversed(), titles())
    }

    @Test
    fun novelWithoutChaptersShowsEmptyOnceLoaded() {
        open("123")
        // Novel 123 has no chapters, so once loading ends the catalogue shows the empty text.
        waitFor { activity.content().texts().contains("暂无内容") }
        assertEquals("共0章", activity.findViewById<TextView>(R.id.tv_chapter_num).text.toString())
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    fun tapsWaitWhileTheFastScrollerIsDragged() {
        open("101")
        waitFor { titles().isNotEmpty() }
        val t = SystemClock.uptimeMillis()
        // Two pixels inside the right edge, where the fast scroller is touched.
        val x = list.width - 2f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 2f, 0))
        // While the drag is held, a row tap starts nothing.
        assertNull(tap(0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 2f, 0))
        // After the finger lifts, the same tap opens the reader.
        assertTrue(tap(0) != null)
    }
}
