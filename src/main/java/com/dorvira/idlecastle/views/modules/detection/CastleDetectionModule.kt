/*
 * A region detection module that also keeps an OpenGL view's models in step with game state. While
 * started, it is registered on the default EventBus. An InitializeDrawingsMessage loads a texture
 * and a position buffer for each region resource not yet in the view, then redraws. A
 * DrawNeededMessage clears the view's models and reloads the keys that drawing logic returns for
 * the current `regionPart`. Collaborators are injected during construction, and once destroyed
 * every draw path becomes a no-op.
 */
package com.dorvira.idlecastle.views.modules.detection

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.widget.ImageView

import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.DrawingLogic
import com.dorvira.idlecastle.logic.common.IBufferLogic
import com.dorvira.idlecastle.logic.messages.DrawNeededMessage
import com.dorvira.idlecastle.logic.messages.InitializeDrawingsMessage
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider
import com.dorvira.idlecastle.model.OpenGLModel
import com.dorvira.idlecastle.ui.controls.OpenGLView
import com.dorvira.idlecastle.views.Texture
import com.dorvira.idlecastle.views.modules.common.IAreaResponse

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CastleDetectionModule(clickableAreas: ImageView, var castleDrawContainer: OpenGLView?, areaResponsive: IAreaResponse, roadClickableArea: ImageView) : RegionDetectionModule(areaResponsive, clickableAreas, roadClickableArea), LifecycleObserver {

    @Inject
    lateinit var expansionLogic: CastleExpansionLogic
    @Inject
    lateinit var schemaProvider: ICastleSchemaProvider
    @Inject
    lateinit var bufferLogic: IBufferLogic
    @Inject
    lateinit var drawingLogic: DrawingLogic

    init {
        // Filling the lateinit fields here means they are set before any lifecycle callback or
        // message can read them.
        Injector.get().inject(this)
    }

    @Subscribe
    fun onDrawNeededMessage(message: DrawNeededMessage){
        redraw()
    }
    @Subscribe
    fun onInitializeDrawingsMessage(message: InitializeDrawingsMessage){
        initialize()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart(){
        super.onStart()
        // Paired with the unregister in onStop; EventBus rejects registering the same subscriber
        // twice, so the two must stay balanced.
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop(){
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the view reference gone, later redraw and initialize calls do nothing.
        castleDrawContainer = null
    }

    private fun redraw(){
        // Nothing is redrawn unless the view, the response object and `regionPart` are all
        // present.
        castleDrawContainer?.let {
            areaResponsive?.let {
                regionPart?.let {
                    refresh(drawingLogic.getRegionDrawResources(it))
                }
            }
        }
    }

    /**
     * Holding this instance's lock keeps a clear-and-reload from interleaving with another one;
     * keys load in list order.
     */
    @Synchronized
    private fun refresh(newModels: ArrayList<String>) {
        castleDrawContainer?.clearModels()
        newModels.forEach {
            loadNewKey(it)
        }
    }

    @Synchronized
    private fun loadNewKey(key : String) {
        castleDrawContainer?.load(key)
    }

    private fun initialize(){

        castleDrawContainer?.let {
            areaResponsive?.let {
                // When the view already holds textures, loading is skipped and only a redraw runs.
                if (castleDrawContainer == null || !castleDrawContainer!!.hasTextures()) {
                    playerLogic.player?.universe?.let {
                        drawingLogic.getRegionAllResources(it).forEach { drawResource ->
                            if (castleDrawContainer?.hasTexture(drawResource) == true)
                                return@forEach

                            val castleDrawTexture = Texture(resourceManager.getCastleDrawResource(drawResource))
                            // Resources ending in "_available" use a fixed coordinate array; every
                            // other resource needs a schema position, and without one it gets no
                            // model at all.
                            val textureDrawBuffer =  if (drawResource.endsWith("_available")) {
                                val mapCoordinates = floatArrayOf(0f, 10f, 0f, 10f)

                                bufferLogic.prepareBuffer(bufferLogic.positionElement(mapCoordinates, basePoint))
                            }
                            else {
                                schemaProvider.position.positions[drawResource]?.let {
                                    bufferLogic.prepareBuffer(bufferLogic.positionElement(it.coordinates, basePoint))
                                }?: return@forEach
                            }
                            castleDrawContainer?.loadToMainList(OpenGLModel(castleDrawTexture, textureDrawBuffer), drawResource)
                        }
                        // Reached only when the player and universe exist; otherwise nothing is
                        // loaded or drawn.
                        redraw()
                    }
                } else {
                    redraw()
                }
            }
        }
    }

    /**
     * Four xyz vertices all at (-0.5, -0.5, 0), passed as the base to every positionElement call.
     */
    private val basePoint = floatArrayOf(
            -0.5f, -0.5f, 0.0f,
            -0.5f, -0.5f, 0.0f,
            -0.5f, -0.5f, 0.0f,
            -0.5f, -0.5f, 0.0f
    )
}
