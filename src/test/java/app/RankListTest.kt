/*
 * Tests of the rank page that MainActivity opens over the home: paging, pull-to-refresh, and the
 * failure and empty states. The server pages by twenty, and the adapter adds one footer row after
 * the novels. So 21 rows mean one full page, and 32 mean a second page of eleven, which ends the
 * paging.
 */
package app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookstore.category.CategoryFragment
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules_bookstore.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class RankListTest : ServerTest() {
    private lateinit var list: RecyclerView

    /** The rank page as the home's menu opens it, once its first answer is shown. */
    private fun rankPage(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opened as the home's menu opens it, through switchToTab.
        activity.switchToTab(0, "order_list")
        waitFor { activity.supportFragmentManager.findFragmentById(android.R.id.content) is CategoryFragment }
        list = activity.findViewById(R.id.rv_category)
        return activity
    }

    private fun rows() = list.adapter!!.itemCount

    /** Scrolls to the end, where the load-more row asks for the next page. */
    private fun scrollToEnd() {
        // Reaching the footer row starts the next page's load.
        list.scrollToPosition(rows() - 1)
        // One looper pass, so the scroll and the load it starts can run.
        waitFor { true }
    }

    private fun footer(): String {
        scrollToEnd()
        // The footer holds a single text; single throws if the row shows none or several.
        return list.findViewHolderForAdapterPosition(rows() - 1)!!.itemView.texts().single()
    }

    /** What a pull from the top does: SwipeRefreshLayout shows its spinner and calls its listener. */
    private fun pull() {
        // The list sits directly inside the SwipeRefreshLayout.
        val srl = list.parent as SwipeRefreshLayout
        srl.isRefreshing = true
        // The listener field is private, so it is read by reflection and called as a real pull
        // would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun pagesByTwentyUntilAShortPageAndRefreshReplaces() {
        rankPage()
        waitFor { rows() == 21 }
        scrollToEnd()
        waitFor { rows() == 32 }
        // The short second page ends paging, and the footer then shows the no-more text.
        waitFor { footer() == "没有更多了" }
        pull()
        // Refresh replaces the list with page one again instead of appending.
        waitFor { rows() == 21 }
        scrollToEnd()
        waitFor { rows() == 32 }
    }

    @Test
    fun failuresToastOrOfferRetry() {
        rankPage()
        waitFor { rows() == 21 }
        serverDown()
        scrollToEnd()
        // A failed next page turns the footer into a tappable retry.
        waitFor { footer() == "加载失败，点击重试" }
        pull()
        // A failed refresh keeps the list and only shows a toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "刷新失败" }
        serverUp()
        // Scrolls back to the footer, so its holder exists for the tap.
        footer()
        list.findViewHolderForAdapterPosition(rows() - 1)!!.itemView.performClick()
        waitFor { rows() == 32 }
    }

    @Test
    fun emptyOrFailedFirstPageShowsItsStatus() {
        // Down before opening, so the first page fails and shows the retry status.
        serverDown()
        val activity = rankPage()
        val status = errorView(activity)
        serverUp()
        status.performClick()
        waitFor { rows() == 21 }

        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, CategoryFragment.newInstance(99, null)).commitNow()
        waitFor { activity.content().texts() == listOf("暂无内容") }
        // The empty text appears in a visible content view.
        assertEquals(View.VISIBLE, activity.content().visibility)
    }
}
