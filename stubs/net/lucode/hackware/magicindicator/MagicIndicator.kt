/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry served here:
 * a holder of a row of tabs, with only what the app calls. app.indicator fills the row.
 */
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class MagicIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** Marks the tab at [position] selected and the others not. */
    fun onPageSelected(position: Int) {
        // MagicIndicator forwards this call to its navigator, but this stub toggles the isSelected
        // flag of its first child's children instead.
        val tabs = getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == position
    }
}
