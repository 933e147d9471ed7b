/*
 * Connects a MagicIndicator to a ViewPager: page selections are forwarded to the indicator, and
 * setTitles fills it with a row of equal-width text tabs, one per title.
 */
package app.indicator

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

/** Selects the tab of the page that [viewPager] shows. */
fun MagicIndicator.bindViewPager(viewPager: ViewPager) {
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        // Only the selected position is forwarded; scroll offsets are not.
        override fun onPageSelected(position: Int) = this@bindViewPager.onPageSelected(position)
    })
}

/** One tab a title, the first selected; a tap on a tab calls [onClick] with its position. */
fun MagicIndicator.setTitles(titles: List<String>, onClick: (Int) -> Unit) {
    val tabs = LinearLayout(context)
    // Selected tabs take the first colour, all others dark grey; the first matching state set
    // wins, so the empty set must come last.
    val colors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
        intArrayOf(Color.parseColor("#C68400"), Color.DKGRAY)
    )
    titles.forEachIndexed { position, title ->
        tabs.addView(TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            // Each tab gets weight 1 with zero width, so the titles share the width equally.
            setTextColor(colors)
            setOnClickListener { onClick(position) }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
    }
    // Old tabs are removed first, so calling again replaces the row instead of adding a second
    // one.
    removeAllViews()
    addView(tabs)
    onPageSelected(0)
}
