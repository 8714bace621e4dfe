/*
 * Turns a tap on a region view into a clickable area by combining the building hit from the base
 * detection with a separate road mask. The region is set by name with changeRegion and looked up
 * in the player's part tree on every read. The road image comes from the deepest constructed road
 * part. It is rendered into a cached bitmap, which is rebuilt whenever setupRoadClickable finds a
 * different road resource set. A building hit counts only when the region's matching sub-part is
 * constructed; otherwise a hit on the road mask yields the road clickable.
 */
package com.dorvira.idlecastle.views.modules.detection

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlecastle.model.ClickableArea
import com.dorvira.idlecastle.views.modules.common.IAreaResponse
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

import javax.inject.Inject

open class RegionDetectionModule(areaResponsive: IAreaResponse,
                            clickableAreas: ImageView,
                            var roadClickableArea: ImageView?): AreaDetectionModule(areaResponsive, clickableAreas)
{
    private var roadAreasBitmap: Bitmap? = null
    private var roadClickableResourceSet: String? = null
    private var regionResourceSet: String? = null
    /**
     * Schema entry named "road"; its area string is parsed as a color and compared with the road
     * mask pixel under the tap.
     */
    private val roadClickable: ClickableArea

    @Inject lateinit var resourceManager: CastleResourceManager
    @Inject lateinit var playerLogic: IPlayerLogic
    @Inject lateinit var castleSchemaProvider: ICastleSchemaProvider

    init
    {
        // Injection must run first, because the lateinit schema provider is read on the next
        // lines.
        Injector.get().inject(this)
        clickables = castleSchemaProvider.clickables
        // first throws if the schema has no clickable named "road", so construction fails in that
        // case.
        roadClickable = clickables.first { x -> x.name == "road" }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy()
    {
        super.onDestroy()
        roadClickableArea = null
        roadAreasBitmap?.recycle()
        roadAreasBitmap = null
    }

    fun changeRegion(regionResourceSet: String)
    {
        // Only stores the name; the cached road bitmap is kept until setupRoadClickable loads a
        // different road.
        this.regionResourceSet = regionResourceSet
    }

    fun setupRoadClickable()
    {
        val region = regionPart
        if (region != null)
        {
            val mostAdvancedRoad = PartTreeHelpers.findDfs(region.subParts, "road")
            if (mostAdvancedRoad.constructed)
            {
                var road = mostAdvancedRoad
                // Descends through the first constructed sub-part for as long as there is one.
                while(road.subParts.any { x -> x.constructed })
                {
                    road = road.subParts.first { x -> x.constructed }
                }
                // Skips reloading the drawable and rebuilding the bitmap when the deepest
                // constructed road has not changed.
                if (roadClickableResourceSet != road.resourceSet)
                {
                    roadClickableArea?.setImageResource(
                            resourceManager.getClickableDrawable(road.resourceSet))

                    reloadRoadClickableBitmap()
                    roadClickableResourceSet = road.resourceSet
                }
            }
        }
    }

    /**
     * Looked up fresh on each read, so it follows changeRegion without any cached part.
     */
    val regionPart: IUniversePart?
        get()
            = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)

    fun reloadRoadClickableBitmap()
    {
        if (roadClickableArea != null)
        {
            roadClickableArea?.isDrawingCacheEnabled = true

            // A zero-size UNSPECIFIED spec lets the view measure itself to its drawable's natural
            // size.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            roadClickableArea?.measure(widthSpec, heightSpec)
            // Lays the road view out at the building mask's measured size so both bitmaps share
            // tap coordinates, for example 1080 by 720 for both; it falls back to 0 when
            // clickableAreas is null.
            roadClickableArea?.layout(0, 0, clickableAreas?.measuredWidth ?: 0, clickableAreas?.measuredHeight ?: 0)
            roadClickableArea?.buildDrawingCache()
            // The bitmap is taken while the drawing cache is still enabled, before the next line
            // turns it off.
            roadAreasBitmap = Bitmap.createBitmap(roadClickableArea?.drawingCache)
            roadClickableArea?.isDrawingCacheEnabled = false
        }
    }

    override fun getDetectionMatch(evX: Int, evY: Int): ClickableArea?
    {
        var buildingHit = super.getDetectionMatch(evX, evY)
        val region = regionPart
        var roadHit = false

        // Setup is lazy on the first tap. If there is no region or the road is unbuilt, the bitmap
        // stays null and setup is retried on later taps.
        if (roadAreasBitmap == null)
        {
            setupRoadClickable()
        }

        if (roadAreasBitmap != null)
        {
            val color =
                    getHotspotColor(roadAreasBitmap!!, evX, evY)
            val area = Color.parseColor(roadClickable.area)

            roadHit = closeMatch(area, color)
        }
        if (buildingHit != null)
        {
            if (region != null)
            {
                val sub = PartTreeHelpers.findDfs(region.subParts,
                        buildingHit.name)
                // The != true test treats a missing sub-part and an unbuilt one alike.
                if (sub?.constructed != true)
                {
                    // Sub not constructed
                    buildingHit = null
                }
            }
            else
            {
                // No region to check the building against
                buildingHit = null
            }
        }

        // Buildings take priority; the road is returned only when no valid building was hit.
        if (buildingHit == null && roadHit)
        {
            buildingHit = roadClickable // Clicked on road
        }
        return buildingHit
    }
}
