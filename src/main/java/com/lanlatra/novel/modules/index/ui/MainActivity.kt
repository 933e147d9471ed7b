/*
 * Hosts the bookstore home and, on request, the rank page in the content view. switchToTab and
 * classify both pass through show, which hides the current page and adds the new one on the back
 * stack. Back therefore pops the rank page and shows the home again, which was kept alive.
 */
package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bookstore.category.CategoryFragment
import app.index.bookstore.BookstoreFragment

/**
 * The launcher: the bookstore home of the gender in the "gender" extra (0 when absent). The rank
 * page ("order_list") opens over it; back returns to the home.
 */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The home is added only on a fresh start and never to the back stack, so back from the
        // home leaves the activity.
        if (savedInstanceState == null) {
            show(BookstoreFragment.newInstance(intent.getIntExtra("gender", 0)), false)
        }
    }

    /** Shows the page [tab]; "order_list" is the rank list of all categories. */
    fun switchToTab(gender: Int, tab: String) {
        // The gender argument is unused; the rank page always gets 0 and a null order.
        if (tab == "order_list") show(CategoryFragment.newInstance(0, null))
    }

    /** A key from the bookstore home: "popularity" shows the rank list by popularity; keys without a page change nothing. */
    fun classify(key: String) {
        if (key == "popularity") show(CategoryFragment.newInstance(0, key))
    }

    private fun show(fragment: Fragment, addToBackStack: Boolean = true) {
        // the shown page is hidden, not replaced: the home keeps its view and its pager's fragments
        val shown = supportFragmentManager.findFragmentById(android.R.id.content)
        supportFragmentManager.beginTransaction().apply {
            shown?.let { hide(it) }
            add(android.R.id.content, fragment)
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }
}
