/*
 * Robolectric tests of the launcher's bookstore home against the local server. They cover the
 * error view and retry, each row's content and counts, which activity and extras every click
 * starts, the rank page opened over the home, and skin changes reaching the banner indicators. The
 * tall screen qualifier lets every home row be laid out at once, so rows can be read by adapter
 * position.
 */
package app

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.bookstore.category.CategoryFragment
import app.index.bookstore.BookstoreAdapter
import app.skin.Skin
import app.skin.SkinManager
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.bookstore.ui.BookFinalActivity
import com.lanlatra.novel.modules.bookstore.ui.BookOrderListActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.index.widget.MyRectangleIndicator
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h6000dp")
class HomeTest : ServerTest() {
    private lateinit var activity: MainActivity
    private lateinit var rows: List<View>

    /** Starts the app as the launcher does and waits for the home of [gender]. */
    private fun home(gender: Int = 0): BookstoreAdapter {
        // ACTION_MAIN with no component, as the launcher sends it; buildActivity supplies the
        // class.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("gender", gender)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The home list is found by its adapter type, not by an id.
        val list = activity.window.decorView.find<RecyclerView> { it.adapter is BookstoreAdapter }!!
        val adapter = list.adapter as BookstoreAdapter
        // Waits for the server's answer; rows is captured only after that, so it reflects the
        // first load.
        waitFor { adapter.bookstoreBean != null }
        // Every position needs a bound holder, which the tall screen provides.
        rows = (0 until adapter.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        return adapter
    }

    @Test
    fun homeShowsTheErrorViewWithoutTheServerAndRetryLoads() {
        // The server is stopped before start, so the first load fails; serverUp later restarts it
        // and resets the base URL.
        serverDown()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val status = errorView(activity)
        serverUp()
        status.performClick()
        val list = activity.content().find<RecyclerView> { it.adapter is BookstoreAdapter }!!
        // A retry must both load the bean and make the list visible again.
        waitFor { (list.adapter as BookstoreAdapter).bookstoreBean != null && list.isShown }
    }

    /**
     * The item count of a nested list inside one home row.
     */
    private fun count(row: Int, id: Int) = rows[row].findViewById<RecyclerView>(id).adapter!!.itemCount

    @Test
    fun homeShowsEveryRowFromTheServer() {
        val bean = home().bookstoreBean!!
        // Row 0 is the banner, with one page per server banner.
        assertEquals(bean.banners!!.size, rows[0].findViewById<Banner<*, *>>(R.id.banner).realCount)
        // Rows 1, 4 and 6 are section titles.
        assertEquals(listOf("热门推荐", "新书抢鲜", "完本精选"), listOf(1, 4, 6).map { rows[it].findViewById<android.widget.TextView>(R.id.tv_title).text.toString() })
        assertEquals(listOf(0, 8), listOf(count(2, R.id.rv_heat_first), count(2, R.id.rv_heat)))
        assertEquals(listOf(1, 3), listOf(count(5, R.id.rv_new_first), count(5, R.id.rv_new)))
        // Row 7 shows the classic novels: one in the first slot and the rest in the list.
        assertEquals(listOf(1, bean.classicNovel!!.size - 1), listOf(count(7, R.id.rv_heat_first), count(7, R.id.rv_final)))
        // Row 8 is the recommend title alone; row 9 shows the first two recommended novels and a
        // list of four.
        assertEquals(listOf("主编力荐"), rows[8].texts())
        assertTrue(rows[9].texts().containsAll(listOf(bean.recommendsNovel!![0].name, bean.recommendsNovel!![1].name)))
        assertEquals(4, count(9, R.id.rv_recommend))
        assertEquals(6, rows[10].findViewById<Banner<*, *>>(R.id.banner).realCount)
        assertEquals(listOf(1, 3), listOf(count(10, R.id.rv_recommend_first), count(10, R.id.rv_recommend)))
        // Row 11 is the menu, with four rank tabs whose pager pages each load six novels.
        assertEquals(listOf("人气榜", "热门榜", "新书榜", "完本榜"), rows[11].findViewById<MagicIndicator>(R.id.indicator).texts())
        val pager = rows[11].findViewById<ViewPager>(R.id.viewpager)
        waitFor { pager.find<RecyclerView> { it.adapter?.itemCount == 6 } != null }
    }

    private fun started(view: View): Intent {
        view.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Extras as a map, so the whole set is compared and no extra goes unnoticed.
     */
    private fun Intent.extras() = extras!!.keySet().associateWith { extras!!.get(it) }

    @Test
    fun clicksOpenWhatTheCodeSays() {
        // Gender 1, so each compared extra shows that the gender is passed through.
        home(gender = 1)
        val menu = rows[11]
        fun id(id: Int) = menu.findViewById<View>(id)
        started(id(R.id.cv_index_bookstore_child_local_menu1)).let {
            assertEquals(BookOrderListActivity::class.java.name, it.component!!.className)
            // The new-book menu opens the order list with is_new_novel and no index.
            assertEquals(mapOf("is_new_novel" to true, "gender" to 1), it.extras())
        }
        assertEquals(BookFinalActivity::class.java.name, started(id(R.id.cv_index_bookstore_child_local_menu2)).component!!.className)
        // Menus 4 and 5 and row 4's more open columns 0, 1 and 2.
        assertEquals(mapOf("index" to 0, "gender" to 1), started(id(R.id.cv_index_bookstore_child_local_menu4)).extras())
        assertEquals(mapOf("index" to 1, "gender" to 1), started(id(R.id.cv_index_bookstore_child_local_menu5)).extras())
        assertEquals(mapOf("index" to 2, "gender" to 1), started(rows[4].findViewById(R.id.tv_more)).extras())
        // A recommended novel passes itself as book_detail and its id as book_id.
        started(rows[9].findViewById(R.id.cl_recommend)).let {
            val novel = it.getSerializableExtra("book_detail") as SimpleNovelBean
            assertEquals(BookDetailActivity::class.java.name, it.component!!.className)
            assertEquals(novel.id, it.getStringExtra("book_id"))
        }
        val pager = menu.findViewById<ViewPager>(R.id.viewpager)
        val more = menu.findViewById<View>(R.id.tv_more)
        // The menu's more depends on the pager tab: tab 1 adds the tab's title, tab 2 opens the
        // new-book list, and tab 3 opens the final activity.
        pager.currentItem = 1
        assertEquals(mapOf("index" to 1, "gender" to 1, "title" to "热门榜"), started(more).extras())
        pager.currentItem = 2
        assertEquals(mapOf("is_new_novel" to true, "gender" to 1), started(more).extras())
        pager.currentItem = 3
        assertEquals(BookFinalActivity::class.java.name, started(more).component!!.className)

        // keys without a page leave the home as it is; popularity and tab 0's more show the rank page
        id(R.id.cv_index_bookstore_child_local_invite).performClick()
        // Lets the click's transaction run before checking that nothing replaced the home.
        waitFor { true }
        assertNull(activity.supportFragmentManager.findFragmentById(android.R.id.content) as? CategoryFragment)
        id(R.id.cv_index_bookstore_child_local_menu3).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(android.R.id.content) is CategoryFragment }
        // menu3 sends the popularity key, which reaches the fragment as its order argument.
        assertEquals("popularity", activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireArguments().getString("order"))
        // Back pops the rank page, because show added it to the back stack.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.supportFragmentManager.findFragmentById(android.R.id.content) !is CategoryFragment }
        // A fresh home, because tab 0's more button is read from the new rows.
        home(gender = 1)
        // With the pager on tab 0, more opens the rank page.
        rows[11].findViewById<View>(R.id.tv_more).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(android.R.id.content) is CategoryFragment }
    }

    @Test
    fun skinChangeReachesTheAdaptersIndicators() {
        home()
        val recommendIndicator = rows[10].findViewById<Banner<*, *>>(R.id.banner).indicator as RectangleIndicator
        val bannerIndicator = rows[0].findViewById<MyRectangleIndicator>(R.id.indicator)
        val green = 0xFF00AA00.toInt()
        // Cleared, so the check below sees only an invalidation caused by the skin change.
        shadowOf(bannerIndicator).clearWasInvalidated()
        try {
            // All six colours are green, so whichever index an indicator reads, it gets green.
            SkinManager.getInstance().currentSkin = Skin(IntArray(6) { green })
            assertEquals(green, recommendIndicator.indicatorConfig.selectedColor)
            // The home banner's indicator is redrawn, and it reads its colour in onDraw.
            assertTrue(shadowOf(bannerIndicator).wasInvalidated())
        } finally {
            // Restores the default skin, because the shared SkinManager instance would otherwise
            // carry the change into other tests.
            SkinManager.getInstance().currentSkin = Skin.DEFAULT
        }
    }
}
