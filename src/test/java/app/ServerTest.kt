/*
 * Base class for the Robolectric tests: each test starts a fresh BookstoreServer on a free port,
 * points Api.baseUrl at it and stops it afterwards. waitFor drives the main looper while
 * background loads finish. The top-level view helpers read texts and find views by walking the
 * view tree depth-first.
 */
package app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bookstore.mvp.Api
import bookstore.server.BookstoreServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** Runs the bookstore stand-in on a free port for each test, with the app pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    private val server = BookstoreServer()

    @Before
    fun serverUp() {
        // start returns the port; calling this again after serverDown restarts the server and sets
        // the new address.
        Api.baseUrl = "http://127.0.0.1:${server.start()}/"
    }

    /**
     * Tests also call this themselves to make loads fail.
     */
    @After
    fun serverDown() = server.stop()

    /** What the stand-in answers to [path]. */
    fun fetch(path: String) = URL(Api.baseUrl + path).readText()

    /** Runs the main looper until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        // Fails after ten seconds of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Advances the main looper by 20 ms of fake time, so posted callbacks and delays run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // A real sleep gives background threads time to answer before the next pass.
            Thread.sleep(20)
        }
    }

    /** Waits for the status that offers a retry under the activity's content, and returns it. */
    fun errorView(activity: android.app.Activity): View {
        var view: View? = null
        waitFor {
            // The retry status is matched by being shown, being clickable and holding only the
            // retry text.
            view = activity.content().findAny { it.isShown && it.isClickable && it.texts() == listOf("加载失败，点击重试") }
            view != null
        }
        return view!!
    }
}

fun android.app.Activity.content(): View = findViewById(android.R.id.content)

/** The texts of the shown TextViews below this view, in tree order. */
fun View.texts(): List<String> = when {
    // Hidden views and their children contribute nothing.
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    // Children are read in order, depth-first.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The first view below this one (or this one) that is a V and meets [test]. */
inline fun <reified V : View> View.find(crossinline test: (V) -> Boolean = { true }): V? =
    findAny { it is V && test(it) } as V?

fun View.findAny(test: (View) -> Boolean): View? {
    // Checks this view before its children, so an outer match wins over an inner one.
    if (test(this)) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findAny(test)?.let { return it }
    return null
}
