/*
 * Serves the cloud layer. It reads the "cloud" extent from the injected position schema, shifts it
 * randomly up or down, and loads five cloud textures. generateBuffer sends an extent through
 * BufferLogic-style positioning and packing against a fixed base point at y=-0.5. All randomness
 * comes from one shared Random created at construction.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.common.IBufferLogic
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlecastle.model.CastleCloudModel
import com.dorvira.idlecastle.views.Texture
import java.nio.FloatBuffer
import java.util.Random
import javax.inject.Inject

class CastleCloudsLogic {
    private val cloudKey = "cloud"

    @Inject lateinit var bufferLogic: IBufferLogic
    @Inject lateinit var resourceManager: CastleResourceManager
    @Inject lateinit var schemaProvider: ICastleSchemaProvider

    private var random :Random
    private var vertices :FloatArray
    private val basePoint = floatArrayOf(
            0.0f, -0.5f, 0.0f,
            0.0f, -0.5f, 0.0f,
            0.0f, -0.5f, 0.0f,
            0.0f, -0.5f, 0.0f)

    init {
        // Injection must run before the next lines, because reading the lateinit schemaProvider
        // first would throw.
        Injector.get().inject(this)
        random= Random()
        // When the schema has no cloud entry this is empty, and the index-based methods below need
        // at least four values.
        vertices= schemaProvider.position.positions[cloudKey]?.coordinates?: floatArrayOf()
    }

    /**
     * Shifts top and bottom by the same whole step of 1 or 2, so the height is kept. For example,
     * [-2, 2, 1, -1] shifted up by 2 gives [-2, 2, 3, 1], which becomes a 0.2 rise after the 0.1
     * scaling.
     */
    fun getRandomCloudPosition():FloatArray{
        val defaultMoveModifier= (random.nextInt(2)+1).toFloat()
        return if(random.nextInt(2)==0)floatArrayOf(vertices[0],vertices[1],vertices[2]+defaultMoveModifier,vertices[3]+defaultMoveModifier)
        else floatArrayOf(vertices[0],vertices[1],vertices[2]-defaultMoveModifier,vertices[3]-defaultMoveModifier)
    }

    fun generateRandomCloud():Int{
        // Returns 0 to 4, the same count as the textures getClouds builds.
        return random.nextInt(5)
    }

    fun getClouds():List<CastleCloudModel>{
        val cloudList= mutableListOf<CastleCloudModel>()
        for(i in 1..5){
            // Resource keys run from cloud1 to cloud5.
            val cloudDrawable=resourceManager.getMapDrawable(cloudKey+i)
            val cloudTexture= Texture(cloudDrawable)
            cloudList.add(CastleCloudModel(cloudTexture,1f))
        }
        return cloudList
    }

    fun generateBuffer(coordinates:FloatArray):FloatBuffer{
        val positionedVertices=bufferLogic.positionElement(coordinates,basePoint)
        return bufferLogic.prepareBuffer(positionedVertices)
    }

    fun getCloudWidth(): Float {
        // Uses the same 0.1 scale as positionElement, so [-2, 2, ...] gives a width of 0.4.
        return Math.abs(vertices[0] - vertices[1]) * .1f
    }


    fun generateRotationIncreaseValue(): Float {
        // nextFloat is in [0, 1), so the result lies in [0, 0.1).
        return random.nextFloat() % .1f
    }
}
