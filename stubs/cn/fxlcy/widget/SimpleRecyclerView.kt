/*
 * Stand-in for SimpleRecyclerView (cn.fxlcy.widget), which no registry served here: a RecyclerView
 * whose layout manager comes from its layout; app.basic.adapter.bindList fills it.
 */
package cn.fxlcy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SimpleRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
