/*
 * Hosts one region screen: it takes a travel destination from the launching intent or from the top
 * navigator back-stack entry, points the castle detection module and region lookup at it, and
 * routes button taps, area taps and EventBus messages to fragments through a NavigatorModule built
 * over Flowr. The lifecycle sets the order. onCreate injects and finds views. onStart rebuilds
 * Flowr and the navigator and opens EmptyFragment. onResume starts texture loading, reapplies the
 * destination and registers listeners. onPause undoes the registrations and shows the loading
 * overlay. onStop cancels loading and drops the navigator, so every navigator call is
 * null-guarded.
 */
package com.dorvira.idlecastle.views

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimationDrawable
import android.opengl.GLSurfaceView
import android.os.AsyncTask
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.common.IRegion
import com.dorvira.idlecastle.logic.messages.CloseFragmentMessage
import com.dorvira.idlecastle.logic.messages.DrawNeededMessage
import com.dorvira.idlecastle.logic.messages.HideDisplayProgress
import com.dorvira.idlecastle.logic.messages.InitializeDrawingsMessage
import com.dorvira.idlecastle.logic.messages.NavigateLeftAreaMessage
import com.dorvira.idlecastle.logic.messages.NavigateRightAreaMessage
import com.dorvira.idlecastle.logic.messages.ShowUpperPanel
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlecastle.model.ClickableArea
import com.dorvira.idlecastle.ui.controls.OpenGLView
import com.dorvira.idlecastle.views.base.CastleFlowrActivity
import com.dorvira.idlecastle.views.fragments.ArchitectFragment
import com.dorvira.idlecastle.views.fragments.AreaFragment
import com.dorvira.idlecastle.views.fragments.EmptyFragment
import com.dorvira.idlecastle.views.fragments.MilestonesFragment
import com.dorvira.idlecastle.views.fragments.SummaryFragment
import com.dorvira.idlecastle.views.fragments.TravelFragment
import com.dorvira.idlecastle.views.modules.SoundModule
import com.dorvira.idlecastle.views.modules.common.IAreaResponse
import com.dorvira.idlecastle.views.modules.common.IDrawProgress
import com.dorvira.idlecastle.views.modules.detection.CastleDetectionModule
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.ui.modules.NavigatorModule
import com.dorvira.idlesystem.ui.modules.common.INavigator
import com.fueled.flowr.Flowr
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import javax.inject.Inject

class RegionActivity : CastleFlowrActivity(), INavigator, IAreaResponse, IDrawProgress, View.OnClickListener, IRegion, IUniverseChangeListener {

    /**
     * Destination key used both by changeRegion and by the findDfs lookup of the current region;
     * it stays empty until an intent extra or back-stack data supplies one.
     */
    override var regionResourceSet: String = ""

    private var navigatorModule: NavigatorModule? = null
    /**
     * Null before the first onStart and after each onStop, because onStop clears navigatorModule.
     */
    override val navigator: NavigatorModule?
        get() = navigatorModule
    @Inject
    lateinit var universeLogic: CastleExpansionLogic

    /**
     * Kept only so onStop can cancel the load that onResume started.
     */
    private var generateTexturesTask: GenerateTextures? = null
    private var cogwheelAnimation: AnimationDrawable? = null
    private var dim: RelativeLayout? = null
    /**
     * Cached region lookup; onStop clears it, and onStart, onNavigated and getCurrentRegion fill
     * it again.
     */
    private var currentRegion: IUniversePart? = null

    /**
     * Mirrors the navigator's back state, so touchNavigationEnabled allows touch navigation only
     * when there is nothing to go back to.
     */
    private var backAvailable: Boolean = false
    private var castleDetectionModule: CastleDetectionModule? = null
    @Inject
    lateinit var resourceManager: CastleResourceManager
    @Inject
    lateinit var playerLogic: IPlayerLogic
    @Inject
    lateinit var soundModule: SoundModule

    @Inject
    lateinit var adService: AdService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ensurePortrait()

        setContentView(R.layout.activity_region)

        // Must run before onStart, which uses the injected lateinit fields.
        Injector.get().inject(this)

        intent?.extras?.let {
            regionResourceSet = it.getString("travelDestination", "")
        }

        cogwheelAnimation = findViewById<ImageView>(R.id.cogwheels).drawable as AnimationDrawable
        // The drawable redraws its frames through this callback, so it is bound to the ImageView
        // that shows it.
        cogwheelAnimation?.callback = findViewById<ImageView>(R.id.cogwheels)
        dim = findViewById<RelativeLayout>(R.id.dim_layout)
        castleDetectionModule = CastleDetectionModule(findViewById<ImageView>(R.id.clickable_areas), findViewById<OpenGLView>(R.id.castle_draw_container), this@RegionActivity, findViewById<ImageView>(R.id.road_clickable_areas))
        // The detection module receives this activity's lifecycle events from here on.
        lifecycle.addObserver(castleDetectionModule!!)
    }

    override fun onNavigated(backAvailable: Boolean) {
        this.backAvailable = backAvailable
        // Only a back-stack entry whose data has a travelDestination switches the region;
        // otherwise only backAvailable changes.
        navigator?.backstack?.peek()?.data?.get("travelDestination")?.let { destination ->
            regionResourceSet = destination
            // draw visibility
            castleDetectionModule?.changeRegion(regionResourceSet)

            currentRegion = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)
            // Requests a redraw for the newly selected region.
            EventBus.getDefault().post(DrawNeededMessage())

            findViewById<ConstraintLayout>(R.id.upper_panel).visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // When goBack succeeds and lands on EmptyFragment, super.onBackPressed leaves the
        // activity; when goBack fails, EmptyFragment is reopened instead of leaving.
        if (navigator?.goBack() == true) {
            if (flowr?.currentFragment is EmptyFragment) super.onBackPressed()
        } else {
            navigator?.open(EmptyFragment::class.java)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.extras?.let {
            // Only the field changes here; the following onStart and onResume apply it, although
            // onNavigated may still replace it from back-stack data.
            regionResourceSet = it.getString("travelDestination", "")
        }
    }
    override fun onStart() {
        super.onStart()

        // draw visibility
        castleDetectionModule?.changeRegion(regionResourceSet)

        addClickHandlers()

        // Flowr and the navigator are created anew on each start because onStop discards both.
        flowr = Flowr(R.id.fragment_container, this@RegionActivity, null)
        navigatorModule = NavigatorModule(flowr!!, EmptyFragment::class.java)
        adService.requestAllAds()
        navigator?.attach(this)
        // Attach comes first so the navigator can report back to this activity when the first
        // fragment opens.
        navigator?.open(EmptyFragment::class.java)

        soundModule.bindSoundService(this@RegionActivity)

        // Runs after changeRegion so both use the same, possibly updated, destination.
        currentRegion = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)
    }

    override fun onResume() {
        super.onResume()

        findViewById<ConstraintLayout>(R.id.upper_panel).visibility = View.VISIBLE
        ensurePortrait()

        // A new task on each resume, since an AsyncTask instance can execute only once.
        generateTexturesTask = GenerateTextures(this@RegionActivity)
        generateTexturesTask?.execute()

        // Reapplies the back-stack destination before message handlers are registered.
        onNavigated(navigator?.backAvailable() == true)
        EventBus.getDefault().register(this)
        universeLogic.addUniverseChangeListener(this)

        adService.requestAllAds()
    }

    override fun onPause() {
        super.onPause()

        EventBus.getDefault().unregister(this)
        universeLogic.removeUniverseChangeListener(this)

        // Drawing drops to on-demand while paused; GenerateTextures switches it back to
        // continuous.
        findViewById<OpenGLView>(R.id.castle_draw_container)?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        // The overlay stays up on return until a HideDisplayProgress message arrives.
        showDrawProgress()
    }

    override fun onStop() {
        super.onStop()

        // cancel(true) may interrupt loadTextures; onPostExecute then does not run, so rendering
        // stays on demand.
        generateTexturesTask?.cancel(true)

        soundModule.unbindSoundService(this@RegionActivity)

        navigator?.detach()
        currentRegion = null

        flowr = null
        navigatorModule = null
    }

    /**
     * The region is looked up again on every tap, and the AreaFragment opens only for a
     * constructed subpart whose name matches the tapped area.
     */
    override fun clickedArea(area: ClickableArea?) {
        val region = getCurrentRegion()
        if (region != null && area != null) {
            val part = PartTreeHelpers.findDfs(region.subParts, area.name)
            if (part != null && part.constructed) {
                navigator?.open(AreaFragment::class.java, hashMapOf(Pair("name", area.name)))
            }
        }
    }

    override fun touchedArea(area: ClickableArea?) {
    }

    override fun touchNavigationEnabled(): Boolean = !backAvailable

    // Show progress overlay
    override fun showDrawProgress() {
        dim?.visibility = View.VISIBLE
        cogwheelAnimation?.setVisible(true, true)
        cogwheelAnimation?.start()
    }

    override fun hideDrawProgress() {
        // Callers can be EventBus or background threads, so view changes are posted to the UI
        // thread.
        runOnUiThread(hideLoadingOverlay)
    }

    private val hideLoadingOverlay = Runnable {
        dim?.visibility = View.GONE
        cogwheelAnimation?.stop()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.construction_button -> {
                navigator?.open(ArchitectFragment::class.java)
            }
            R.id.map_button -> {
                navigator?.goHome()
                // The panel hidden here is shown again by onShowUpperPanel, onResume or
                // onNavigated.
                findViewById<ConstraintLayout>(R.id.upper_panel).visibility = View.GONE
                navigator?.open(TravelFragment::class.java)
            }
            R.id.warehouse_button -> {
                navigator?.open(SummaryFragment::class.java)
            }
            R.id.home_button -> navigator?.goHome()
            R.id.milestones_button -> navigator?.open(MilestonesFragment::class.java)
        }
    }

    override fun universeChanged() {
        // Universe changes can alter which roads are tappable, so their clickable areas are
        // rebuilt.
        castleDetectionModule?.setupRoadClickable()
    }

    /**
     * With the default posting mode these handlers run on whatever thread posted the message.
     */
    @Subscribe
    fun onCloseFragment(message: CloseFragmentMessage) = navigator?.goBack()

    @Subscribe
    fun onHideDisplayProgress(message: HideDisplayProgress) = hideDrawProgress()

    @Subscribe
    fun onShowUpperPanel(message: ShowUpperPanel) {
        findViewById<ConstraintLayout>(R.id.upper_panel).visibility = View.VISIBLE
    }

    @Subscribe
    fun onNavigateLeft(message: NavigateLeftAreaMessage) {
        // With constructed areas [A, B, C] and currentArea B, the index is 1, so A opens. Index 0
        // or an unknown area (-1) does nothing. No region at all ends the activity.
        val region = currentRegion ?: getCurrentRegion()
        if(region != null) {
            val constructedAreas = region.subParts.filter { it.constructed }
            val currentIdx = constructedAreas.indexOfFirst {
                it.resourceSet == message.currentArea
            }
            if(currentIdx > 0) {
                navigator?.goHome()
                navigator?.open(AreaFragment::class.java, hashMapOf(Pair("name", constructedAreas[currentIdx - 1].resourceSet)))
            }
        }
        else finish()
    }

    @Subscribe
    fun onNavigateRight(message: NavigateRightAreaMessage) {
        val region = currentRegion ?: getCurrentRegion()
        if(region != null) {
            val constructedAreas = region.subParts.filter { it.constructed }
            val currentIdx = constructedAreas.indexOfFirst {
                it.resourceSet == message.currentArea
            }
            // With three areas, index 2 fails 2 < 2 and nothing happens; an unknown area gives -1,
            // which passes and opens index 0.
            if(currentIdx < constructedAreas.size - 1) {
                navigator?.goHome()
                navigator?.open(AreaFragment::class.java, hashMapOf(Pair("name", constructedAreas[currentIdx + 1].resourceSet)))
            }
        }
        else finish()
    }

    /**
     * Holds the activity weakly so the background work does not keep it alive; every callback
     * checks that it still exists.
     */
    private class GenerateTextures(regionActivity: RegionActivity) : AsyncTask<Void, Void, Int>() {
        private val regionReference = WeakReference(regionActivity)

        override fun onPreExecute() {
            regionReference.get()?.showDrawProgress()
        }

        override fun doInBackground(vararg params: Void?): Int {
            val regionActivity = regionReference.get()

            // Posted from the worker thread, so default-mode subscribers handle it off the UI
            // thread.
            EventBus.getDefault().post(InitializeDrawingsMessage())

            regionActivity?.findViewById<OpenGLView>(R.id.castle_draw_container)?.loadTextures()

            // The result is not read by onPostExecute.
            return 0
        }

        override fun onPostExecute(result: Int?) {
            // Runs on the UI thread once textures are loaded, switching the view to continuous
            // drawing.
            regionReference.get()?.findViewById<OpenGLView>(R.id.castle_draw_container)?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }
    }

    /**
     * All five buttons share onClick, which dispatches on the view id.
     */
    private fun addClickHandlers() {
        findViewById<ImageButton>(R.id.construction_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.warehouse_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.map_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.home_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.milestones_button).setOnClickListener(this)
    }

    private fun ensurePortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
    private fun getCurrentRegion() : IUniversePart? {
        // Refreshes the cache as a side effect, so later currentRegion reads see this result.
        this.currentRegion = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)
        return this.currentRegion
    }
}
