/*
 * Shows the travel map of the player's universe and lets the player choose a constructed region as
 * a travel destination. A TravelDetectionModule tied to the fragment lifecycle watches the
 * region_clickables image and reports touches and clicks back through IAreaResponse. Touching a
 * constructed region draws its highlight overlay, and lastTouchedArea stops repeated touches on
 * the same area from reloading it. Clicking a constructed region goes back to the previous screen
 * with the region's name under travelDestination. The background is the drawing for the last
 * constructed part of the universe, reloaded on start and on resume.
 */
package com.dorvira.idlecastle.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlecastle.model.ClickableArea
import com.dorvira.idlecastle.views.modules.SoundModule
import com.dorvira.idlecastle.views.modules.common.IAreaResponse
import com.dorvira.idlecastle.views.modules.detection.TravelDetectionModule
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.squareup.picasso.Picasso

import javax.inject.Inject

class TravelFragment : BaseFragment(),
    IAreaResponse, View.OnClickListener {

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var resourceManager: CastleResourceManager

    /**
     * Holds the area from the last touchedArea call, compared by name, and is cleared whenever the
     * highlight is hidden.
     */
    private var lastTouchedArea: ClickableArea? = null

    @Inject
    lateinit var soundModule: SoundModule

    /**
     * Created in onViewCreated because it needs the inflated region_clickables view.
     */
    private lateinit var travelDetectionModule: TravelDetectionModule

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? = inflater?.inflate(R.layout.activity_travel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before onStart, where reloadTravelMap reads the injected playerLogic and
        // resourceManager.
        Injector.get().inject(this)
        val regionClickables = requireView().findViewById<ImageView>(R.id.region_clickables)
        travelDetectionModule = TravelDetectionModule(this, regionClickables)
        // As an observer, the module follows the fragment's lifecycle without being driven by
        // hand.
        lifecycle.addObserver(travelDetectionModule)
        wireClickListeners()
    }

    override fun onStart() {
        super.onStart()
        reloadTravelMap()
    }

    override fun onResume() {
        super.onResume()
        // On resume the map is loaded again and any highlight left from before is removed.
        reloadTravelMap()
        hideHighLight()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.build_button -> getNavigator()?.open(BuildFragment::class.java)
            R.id.settings_button -> getNavigator()?.open(SettingsFragment::class.java)
        }
    }

    /**
     * A null area means the click hit no region, so the highlight is cleared. Regions missing from
     * the player's tree or not yet constructed are ignored.
     */
    override fun clickedArea(area: ClickableArea?) {
        if (area != null) {
            val playerVillage = PartTreeHelpers.findDfs(
                playerLogic,
                area.name
            )
            if (playerVillage != null) {
                if (playerVillage.constructed) {
                    val data = HashMap<String, String>()
                    data["travelDestination"] = area.name
                    getNavigator()?.goBack(data)
                }
            }
        } else {
           hideHighLight()
        }
    }

    /**
     * A new non-null area is highlighted if constructed and then remembered. The same area again
     * is only remembered, and a null after an area hides the highlight. For example, touches A, A,
     * null load A's overlay once and then clear it.
     */
    override fun touchedArea(area: ClickableArea?) {
        if (area != null && area.name != lastTouchedArea?.name) {
            val playerVillage = PartTreeHelpers.findDfs(
                playerLogic,
                area.name
            )
            if (playerVillage != null) {
                if (playerVillage.constructed) {
                    Picasso.with(context)?.load(resourceManager.getTouchDrawable(area.name))?.noPlaceholder()
                        ?.fit()
                        ?.into(requireView().findViewById<ImageView>(R.id.region_touch_map))
                }
            }
            lastTouchedArea = area
        } else {
            if (area == null && lastTouchedArea != null) {
                hideHighLight()
            }
            lastTouchedArea = area
        }
    }

    private fun hideHighLight() {
        // The overlay is cleared by loading a transparent drawable into it rather than by hiding
        // the view.
        Picasso.with(context)?.load(R.drawable.transparent)
            ?.fit()
            ?.into(requireView().findViewById<ImageView>(R.id.region_touch_map))
        lastTouchedArea = null
    }

    override fun touchNavigationEnabled(): Boolean = true

    private fun reloadTravelMap() {
        val playerUniverse = playerLogic.playerUniverse
        if (playerUniverse != null) {
            // Requires at least one constructed part, since last throws when nothing matches.
            val highestRegion = playerUniverse.last { it.constructed }
            // region0 is shown while the map drawing loads.
            Picasso.with(context)?.load(resourceManager.getTravelDrawResource(highestRegion.resourceSet))
                ?.placeholder(R.drawable.region0)?.fit()
                ?.into(requireView().findViewById<ImageView>(R.id.region_map))
        }
    }

    private fun wireClickListeners() {
        requireView().findViewById<ImageButton>(R.id.build_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.settings_button).setOnClickListener(this)
    }

}
