/*
 * Re-colours views by skin: a SkinBinding pairs a view with callbacks that read colours from a
 * Skin by index, and the SkinManager singleton reruns every registered binding whenever
 * currentSkin is replaced. applySkin makes a binding, can apply the current skin at once and can
 * register it for later changes.
 */
package app.skin

import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/** A skin: the colours that skinned views take, by index. */
class Skin(private val colors: IntArray) {
    /**
     * An index outside the array throws; DEFAULT has six colours, indices 0 to 5.
     */
    fun getColor(index: Int): Int = colors[index]

    companion object {
        val DEFAULT = Skin(
            intArrayOf(Color.WHITE, Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.parseColor("#FFB300"))
        )
    }
}

fun interface SkinCallback<T : View> {
    fun onSkinChanged(binding: SkinBinding?, view: T?, skin: Skin)
}

/** A view with the callbacks that redo its skinning. */
class SkinBinding(val view: View, val attrs: AttributeSet?, private val callbacks: List<SkinCallback<*>>) {
    /**
     * The cast is unchecked, so each callback must accept the view type the binding holds, or it
     * fails with ClassCastException when called.
     */
    @Suppress("UNCHECKED_CAST")
    fun apply(skin: Skin) = callbacks.forEach { (it as SkinCallback<View>).onSkinChanged(this, view, skin) }

    companion object {
        fun create(view: View, attrs: AttributeSet?, callbacks: List<SkinCallback<*>>, applyNow: Boolean) =
            SkinBinding(view, attrs, callbacks).also { if (applyNow) it.apply(SkinManager.getInstance().currentSkin) }
    }
}

/** Holds the current skin; setting another one applies it to every registered binding. */
class SkinManager private constructor() {
    private val bindings = mutableListOf<SkinBinding>()

    var currentSkin: Skin = Skin.DEFAULT
        set(value) {
            field = value
            // Iterates over a copy, so a callback that registers another binding during the pass
            // does not break the loop.
            bindings.toList().forEach { it.apply(value) }
        }

    fun register(binding: SkinBinding) {
        bindings += binding
    }

    companion object {
        private val instance = SkinManager()

        @JvmStatic
        fun getInstance(): SkinManager = instance
    }
}

fun View.applySkin(
    attrs: AttributeSet? = null,
    callbacks: List<SkinCallback<*>>,
    applyNow: Boolean = true,
    register: Boolean = false
): SkinBinding = SkinBinding.create(this, attrs, callbacks, applyNow).also {
    // Without register, the binding takes only the skin current at creation, and later skin
    // changes pass it by.
    if (register) SkinManager.getInstance().register(it)
}
