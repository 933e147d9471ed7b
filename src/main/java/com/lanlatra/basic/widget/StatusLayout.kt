/*
 * Wraps a view so a status text can stand in for it: createDefaultStatusLayout moves the view into
 * a new StatusLayout at its old place, and the show methods switch between the view and a centred
 * text that can fade in. Only the error status is clickable; its tap switches to loading and then
 * calls the retry listener.
 */
package com.lanlatra.basic.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Takes the place of a content view in its parent and shows either that view or a status over it:
 * loading, empty, or an error whose tap retries.
 */
class StatusLayout private constructor(private val content: View) : FrameLayout(content.context) {
    private val statusView = TextView(context).apply { gravity = Gravity.CENTER }
    private var retryListener: OnClickListener? = null
    private var animable = true

    init {
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(statusView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Starts on the content, so the wrapped view looks unchanged until a status is shown.
        showContent()
    }

    fun setRetryOnClickListener(listener: OnClickListener?) {
        retryListener = listener
    }

    /** Whether a status fades in. */
    fun setAnimable(animable: Boolean) {
        this.animable = animable
    }

    fun showContent() = show(null)

    fun showLoading() = show("加载中…")

    fun showEmpty() = show("暂无内容")

    fun showError() = show("加载失败，点击重试", OnClickListener {
        showLoading()
        retryListener?.onClick(it)
    })

    private fun show(status: String?, onClick: OnClickListener? = null) {
        // INVISIBLE rather than GONE keeps the content laid out at its size while a status covers
        // it.
        content.visibility = if (status == null) VISIBLE else INVISIBLE
        statusView.visibility = if (status == null) GONE else VISIBLE
        statusView.text = status
        statusView.setOnClickListener(onClick)
        // setOnClickListener marks the view clickable even when given null, so this line keeps the
        // loading and empty statuses from taking taps.
        statusView.isClickable = onClick != null
        if (animable && status != null) {
            statusView.alpha = 0f
            statusView.animate().alpha(1f)
        }
    }

    companion object {
        @JvmStatic
        fun createDefaultStatusLayout(view: View): StatusLayout {
            // The view must already have a ViewGroup parent; it is removed before the StatusLayout
            // adds it, since a view can have only one parent, and the layout takes its old index
            // and params.
            val parent = view.parent as ViewGroup
            val index = parent.indexOfChild(view)
            val params = view.layoutParams
            parent.removeViewAt(index)
            return StatusLayout(view).also { parent.addView(it, index, params) }
        }
    }
}
