/*
 * Adds a fast scroller to lists: FastScroller draws a thumb as an item decoration and watches
 * touches as an item touch listener, and BaseRecyclerView attaches one when it is built. A press
 * inside the right edge band starts a drag that takes over the gesture, each move jumps the list
 * to the item at the same share of its height, and lifting ends it; the listener hears each change
 * once.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimension.dip

/** A RecyclerView with a [fastScroller] along its right edge. */
open class BaseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    val fastScroller = FastScroller(this)
}

/** The RecyclerView of a section's first novel. */
class QRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)

class SimpleTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)

/**
 * A thumb on the right edge of a scrollable list: pressing the edge and dragging scrolls the list
 * to the same share of its items; the listener hears when a drag starts and ends.
 */
class FastScroller(private val list: RecyclerView) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {
    private val edge = list.context.dip(24)
    private val thumbHeight = list.context.dip(48)
    private val paint = Paint().apply { color = 0x88888888.toInt() }
    private var listener: ((Boolean) -> Unit)? = null
    private var dragging = false

    init {
        list.addItemDecoration(this)
        list.addOnItemTouchListener(this)
    }

    fun setOnDraggingChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    private fun scrollable() = list.computeVerticalScrollRange() > list.height

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!scrollable()) return
        val range = list.computeVerticalScrollRange() - list.height
        // The thumb travels the list height minus its own: scroll range 3000 px, height 1000 and
        // offset 1000 give a share of 0.5, so top is 0.5 × (1000 − thumbHeight).
        val top = list.computeVerticalScrollOffset().toFloat() / range * (list.height - thumbHeight)
        // The thumb is drawn a third as wide as the touch band.
        c.drawRect((list.width - edge / 3).toFloat(), top, list.width.toFloat(), top + thumbHeight, paint)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && e.x >= list.width - edge && scrollable()) {
            setDragging(true)
        }
        // Returning true while dragging sends the rest of the gesture to onTouchEvent, so the list
        // does not scroll it itself.
        return dragging
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val count = list.adapter?.itemCount ?: 0
                // Example: 200 items, height 1000 and a finger at y 250 give position 50; a finger
                // below the list clamps to 199, and an empty adapter gives 0.
                val position = (e.y / list.height * count).toInt().coerceIn(0, maxOf(count - 1, 0))
                (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setDragging(false)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun setDragging(dragging: Boolean) {
        // Only a real change reaches the listener, so a repeated down or up does not report twice.
        if (this.dragging != dragging) {
            this.dragging = dragging
            listener?.invoke(dragging)
        }
    }
}
