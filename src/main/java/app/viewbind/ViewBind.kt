package app.viewbind

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basic.util.lazy

/** The item view's child [id], looked up on first use. */
fun <V : View> RecyclerView.ViewHolder.lazyView(id: Int): Lazy<V> =
    lazy { itemView.findViewById<V>(id) }

/** As [lazyView], for a view that a layout may leave out. */
fun <V : View> RecyclerView.ViewHolder.lazyOptionalView(id: Int): Lazy<V?> =
    lazy { itemView.findViewById<V>(id) }
