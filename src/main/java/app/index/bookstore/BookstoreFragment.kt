/*
 * Shows one gender's bookstore home: the fragment builds a bare list, wraps it in a StatusLayout
 * and loads the home data through BookstorePresenter, showing the error status on failure or
 * handing the data to BookstoreAdapter.
 */
package app.index.bookstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.mvp.BookstorePresenter
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.index.ui.MainActivity

/** The bookstore home of a gender: BookstoreAdapter's rows over the home data from the server. */
class BookstoreFragment : Fragment() {
    companion object {
        fun newInstance(gender: Int) = BookstoreFragment().apply { arguments = bundleOf("gender" to gender) }
    }

    private val presenter = BookstorePresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            // The FrameLayout gives the list a parent, which createDefaultStatusLayout needs in
            // order to put itself in the list's place.
            addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gender = requireArguments().getInt("gender")
        val list = (view as ViewGroup).getChildAt(0) as RecyclerView
        // The key reaches the hosting activity's classify only when it is a MainActivity;
        // otherwise the callback does nothing.
        val adapter = BookstoreAdapter(requireContext(), this, gender) { key ->
            (activity as? MainActivity)?.classify(key)
        }
        list.adapter = adapter
        val statusLayout = StatusLayout.createDefaultStatusLayout(list)
        fun load() = presenter.loadHome(gender) { bean ->
            if (bean == null) {
                statusLayout.showError()
            } else {
                statusLayout.showContent()
                adapter.bookstoreBean = bean
            }
        }
        // The error status switches to loading before calling this listener, so a retry needs no
        // other status change.
        statusLayout.setRetryOnClickListener { load() }
        load()
    }
}
