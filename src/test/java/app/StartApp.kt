/*
 * Launches MainActivity under Robolectric and waits until the home list's BookstoreAdapter has its
 * data. It then scrolls each row into view and prints that row's texts, and finally draws the
 * window into a PNG.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.index.bookstore.BookstoreAdapter
import com.lanlatra.novel.modules.index.ui.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (see README): the app as its launcher starts it, under Robolectric with the bookstore
 * stand-in; prints the texts of each row of the home and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp : ServerTest() {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The !! fails the test when no RecyclerView carries a BookstoreAdapter.
        val list = activity.content().find<RecyclerView> { it.adapter is BookstoreAdapter }!!
        val adapter = list.adapter as BookstoreAdapter
        waitFor { adapter.bookstoreBean != null }
        for (row in 0 until adapter.itemCount) {
            // RecyclerView binds only the rows it lays out, so each row is scrolled to before its
            // holder is read.
            list.scrollToPosition(row)
            waitFor { list.findViewHolderForAdapterPosition(row) != null }
            println("row $row: " + list.findViewHolderForAdapterPosition(row)!!.itemView.texts().joinToString(" | "))
        }
        // Going back to the top makes the picture show the home as it first opens.
        list.scrollToPosition(0)
        waitFor { true }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 is ignored, and the target folder must
        // already exist.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }
}
