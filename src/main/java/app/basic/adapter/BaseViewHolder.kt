/*
 * Wraps RecyclerView rows: BaseViewHolder inflates a layout into its parent without attaching it,
 * and its setters fill views by id while passing over ids the layout lacks, so one holder type
 * serves several layouts. bindList gives the list a new adapter built from such holders, with
 * binder for one-time setup of each holder and bind for each item.
 */
package app.basic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.basic.util.loadImage
import cn.fxlcy.widget.SimpleRecyclerView
import com.bumptech.glide.request.RequestOptions

/** A holder of [layoutId] inflated into [parent]. setText and setImage skip ids the layout lacks. */
open class BaseViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    val rootView: View get() = itemView

    open fun bind(position: Int) {}

    open fun recycle(position: Int) {}

    fun <V : View> findView(id: Int): V = itemView.findViewById(id)

    fun contextOf(): Context = itemView.context

    fun setText(id: Int, text: CharSequence?) {
        itemView.findViewById<TextView>(id)?.text = text
    }

    fun setImage(id: Int, url: String?, options: RequestOptions.() -> RequestOptions) {
        // options runs on a fresh RequestOptions inside loadImage, so nothing from an earlier bind
        // carries over to this one.
        itemView.findViewById<ImageView>(id)?.loadImage(url, options)
    }

    fun setOnClickListener(l: View.OnClickListener) = itemView.setOnClickListener(l)
}

/**
 * Shows at most [n] items of [list] in rows of [layoutId]: [binder] runs once for each new row,
 * [bind] for each item shown.
 */
fun <T> SimpleRecyclerView.bindList(
    @LayoutRes layoutId: Int,
    list: List<T>,
    n: Int,
    binder: (BaseViewHolder) -> Unit = {},
    bind: (BaseViewHolder, T, Int) -> Unit
) {
    // take copies the first n items now, so later changes to list never show; an n above the size
    // keeps them all, and a negative n makes take throw.
    val items = list.take(n)
    adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BaseViewHolder(parent, layoutId).also(binder)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
            bind(holder, items[position], position)
    }
}
