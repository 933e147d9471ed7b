/*
 * A banner indicator that reads its selected colour from the current skin at every draw, so a skin
 * change appears at the next invalidate without rebuilding the indicator.
 */
package com.lanlatra.novel.modules.index.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.skin.SkinManager
import com.youth.banner.indicator.RectangleIndicator

/** The home banner's indicator: its selected mark takes colour 5 of the current skin. */
class MyRectangleIndicator(context: Context, attrs: AttributeSet?) : RectangleIndicator(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        // Set before super.onDraw so that this frame already uses the new colour.
        indicatorConfig.selectedColor = SkinManager.getInstance().currentSkin.getColor(5)
        super.onDraw(canvas)
    }
}
