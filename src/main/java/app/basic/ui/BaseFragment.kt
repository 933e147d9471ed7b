/*
 * Runs a fragment's setup in a fixed order: the bound presenters are built while the fragment
 * itself is constructed, initView runs on each new view, and onLazyLoad runs once per view, either
 * at once or on the next resume.
 */
package app.basic.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.basic.mvp.PresenterBinding
import app.basic.mvp.newPresenter

/**
 * A fragment inflating [layoutId]. initView runs once the view exists; onLazyLoad runs right after
 * it, or on the first resume of the view when [isLazyLoad] is true. The presenters named by
 * [PresenterBinding] are created with this fragment as their view.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    /**
     * A named class lacking a one-argument constructor that accepts this fragment makes
     * newPresenter throw here, so the fragment fails to construct.
     */
    val presenters: List<Any> = javaClass.getAnnotation(PresenterBinding::class.java)
        ?.value?.map { newPresenter(it.java, this) } ?: emptyList()
    private var lazyLoaded = false

    open fun initView() {}

    open fun onLazyLoad() {}

    open fun isLazyLoad(): Boolean = false

    fun isLazyLoaded(): Boolean = lazyLoaded

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view, so a view rebuilt from the back stack loads again and the next
        // onResume can trigger it.
        lazyLoaded = false
        initView()
        if (!isLazyLoad()) lazyLoad()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) lazyLoad()
    }

    private fun lazyLoad() {
        lazyLoaded = true
        onLazyLoad()
    }
}
