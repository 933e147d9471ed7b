package app.basic.mvp

import app.basic.ui.BaseFragment
import app.basic.util.lazy
import kotlin.reflect.KClass

/** Names the presenters that BaseFragment creates for the annotated fragment. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PresenterBinding(vararg val value: KClass<*>)

/** Makes a [type] through its one-argument constructor that takes [view]. */
@Suppress("UNCHECKED_CAST")
fun <T> newPresenter(type: Class<T>, view: Any): T =
    type.constructors.first { it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(view) }
        .newInstance(view) as T

/** The presenter of type T that [PresenterBinding] bound to this fragment. */
inline fun <reified T> BaseFragment.presenter(): Lazy<T> =
    lazy { presenters.first { it is T } as T }

/** A T made on first use, with this fragment as its view. */
inline fun <reified T : Any> BaseFragment.lazyPresenter(): Lazy<T> =
    lazy { newPresenter(T::class.java, this) }
