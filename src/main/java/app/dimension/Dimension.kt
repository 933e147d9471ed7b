package app.dimension

import android.content.Context

/** [value] dp in pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
