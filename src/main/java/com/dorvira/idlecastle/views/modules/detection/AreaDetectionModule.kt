/*
 * Turns touches on an image view into hits on colour-coded areas. While the lifecycle is started,
 * the module listens to touches on that view and reads the colour under the finger from a snapshot
 * of the view taken once. It then picks the first clickable area whose colour is within 10 on each
 * channel. When the response object allows touch navigation, down and move report the match as
 * touched and up reports it as clicked. Destroy drops both references and recycles the snapshot.
 * `clickables` must be assigned before a touch reaches the matching loop, or reading the lateinit
 * throws.
 */
package com.dorvira.idlecastle.views.modules.detection

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.dorvira.idlecastle.model.ClickableArea
import com.dorvira.idlecastle.views.modules.common.IAreaResponse

open class AreaDetectionModule(protected var areaResponsive: IAreaResponse?, protected var clickableAreas: ImageView?) : View.OnTouchListener, LifecycleObserver {

    /**
     * Areas are tried in array order and the first close colour wins, so order decides which area
     * gets overlapping colours.
     */
    lateinit var clickables : Array<ClickableArea>
    /**
     * Kept until onDestroy, so later changes to the image view are not seen by detection.
     */
    private var clickAreasBitmap: Bitmap? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart(){
        clickableAreas?.setOnTouchListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop(){
        clickableAreas?.setOnTouchListener(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(){
        areaResponsive = null
        clickableAreas = null
        clickAreasBitmap?.recycle()
        clickAreasBitmap = null
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // With no response object the touch is not consumed.
        return areaResponsive?.let {
            if (it.touchNavigationEnabled()) {
                val action = event.action
                val evX = event.x.toInt()
                val evY = event.y.toInt()

                when (action) {
                    // Coordinates are truncated to whole pixels; cancel and other actions are
                    // consumed but reported to nobody.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> areaResponsive?.touchedArea(getDetectionMatch(evX, evY))
                    MotionEvent.ACTION_UP -> areaResponsive?.clickedArea(getDetectionMatch(evX, evY))
                }
                // Returning true for down is what lets the later move and up events arrive here.
                true
            } else {
                false
            }
        } ?: false
    }

    open fun getDetectionMatch(evX : Int, evY : Int) : ClickableArea? {
        var detectedArea: ClickableArea? = null

        clickableAreas?.let { areasView ->
            // Snapshot the color-coded hit-area image once and reuse it for every touch
            if (clickAreasBitmap == null) {
                areasView.isDrawingCacheEnabled = true
                areasView.buildDrawingCache()
                clickAreasBitmap = Bitmap.createBitmap(areasView.drawingCache)
                areasView.isDrawingCacheEnabled = false
            }
            clickAreasBitmap?.let { detectables ->
                val touchColor = getHotspotColor(detectables, evX, evY)
                loop@ for (area in this.clickables) {
                    if ((closeMatch(Color.parseColor(area.area), touchColor))) {
                        detectedArea = area
                        break@loop
                    }
                }
            }
        }

        return detectedArea
    }

    /**
     * Alpha is ignored. Example: 0xFF0000 against 0xF50A05 differs by 10, 10 and 5, so it matches;
     * a difference of 11 on any channel fails.
     */
    protected fun closeMatch(color1: Int, color2: Int): Boolean {
        val tolerance = 10
        if (Math.abs(Color.red(color1) - Color.red(color2)) > tolerance)
            return false
        return if (Math.abs(Color.green(color1) - Color.green(color2)) > tolerance)
            false
        else Math.abs(Color.blue(color1) - Color.blue(color2)) <= tolerance
    }

    protected fun getHotspotColor(target: Bitmap, x: Int, y: Int): Int {
        if (x >= 0 && y >= 0 && target.height > y && target.width > x) {
            return target.getPixel(x, y)
        }

        // Off-bitmap touches give 0, whose colour channels are all zero, so only an area colour
        // within 10 of black can match there.
        return 0
    }
}
