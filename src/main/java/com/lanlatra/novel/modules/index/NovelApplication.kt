/*
 * Sets the server base URL from a string resource, then starts ARouter and registers the bookstore
 * and reader routes by hand. Each route group maps a path to its activity class, and the group
 * name in each RouteMeta matches the path's first segment.
 */
package com.lanlatra.novel.modules.index

import android.app.Application
import app.bookstore.mvp.Api
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.bookstore.ui.BookFinalActivity
import com.lanlatra.novel.modules.bookstore.ui.BookOrderListActivity
import com.lanlatra.novel.modules.reader.ReaderActivity
import com.lanlatra.novel.modules_index.R

/**
 * Points the app at the bookstore server and starts ARouter with the app's routes, added through
 * its public API (ARouter finds no generated route classes where it can't scan dex files).
 */
class NovelApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first; the tests later replace it with their local server's address.
        Api.baseUrl = getString(R.string.bookstore_server)
        // ARouter's own services (its interceptor service, which navigation needs)
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        ARouter.init(this)
        // The three bookstore paths go into one group named after their shared first segment, and
        // each maps straight to its activity with no parameter types.
        ARouter.getInstance().addRouteGroup { atlas ->
            for ((path, activity) in listOf(
                "/bookstore/book_by_order_list" to BookOrderListActivity::class.java,
                "/bookstore/book_final" to BookFinalActivity::class.java,
                "/bookstore/book_detail" to BookDetailActivity::class.java
            )) atlas[path] = RouteMeta.build(RouteType.ACTIVITY, activity, path, "bookstore", null, -1, Int.MIN_VALUE)
        }
        // The reader route is a separate group, "reader", matching its path's first segment.
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/reader/detail"] =
                RouteMeta.build(RouteType.ACTIVITY, ReaderActivity::class.java, "/reader/detail", "reader", null, -1, Int.MIN_VALUE)
        }
    }
}
