/*
 * Lays out a RecyclerView as a fixed stack with no scrolling: every layout pass scraps all views
 * and re-adds the first maxVisibleCount items. The setters only change fields, so their effect
 * appears at the next layout pass.
 */
package com.lanlatra.novel.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Stacks up to maxVisibleCount items, each [itemSpace] past the one before along [orientation]
 * (0 horizontal, 1 vertical), those further back shrinking towards [minScale] and fading towards
 * the minimum alpha.
 */
class OverFlyingLayoutManager2(private val minScale: Float, private val itemSpace: Int, private val orientation: Int) :
    RecyclerView.LayoutManager() {
    /** What the owner of the stacked list is told. */
    interface Callback

    private var callback: Callback? = null
    private var minAlpha = 1f
    /**
     * Unlimited until set, so every item is laid out.
     */
    private var maxVisibleCount = Int.MAX_VALUE

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setMinAlpha(minAlpha: Float) {
        this.minAlpha = minAlpha
    }

    fun setMaxVisibleCount(count: Int) {
        maxVisibleCount = count
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = minOf(itemCount, maxVisibleCount)
        // Items are added from back to front, so item 0 is added last and draws on top.
        for (i in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // With itemSpace 20, item 2 sits 2 * 20 = 40 px along the axis.
            val offset = i * itemSpace
            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)
            // Any orientation other than 0 lays out vertically.
            if (orientation == 0) layoutDecorated(view, offset, 0, offset + width, height)
            else layoutDecorated(view, 0, offset, width, offset + height)
            // share runs from 0 for item 0 to 1 for the last. For example, with 3 items and
            // minScale 0.8, item 1 has share 0.5 and scale 1 - 0.2 * 0.5 = 0.9. A single item
            // keeps full size and alpha.
            val share = if (count > 1) i / (count - 1f) else 0f
            view.scaleX = 1 - (1 - minScale) * share
            view.scaleY = view.scaleX
            // With minAlpha left at 1, every item stays opaque.
            view.alpha = 1 - (1 - minAlpha) * share
        }
    }
}
