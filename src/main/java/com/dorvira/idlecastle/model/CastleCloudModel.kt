/*
 * Holds the state of one textured cloud: vertex buffer, horizontal position, speed and rotation.
 * The first constructor builds a template from a texture and speed, and the second copies a
 * template's texture while taking a new buffer and rotation step.
 */
package com.dorvira.idlecastle.model

import com.dorvira.idlecastle.ui.controls.IOpenGLModel
import com.dorvira.idlecastle.views.Texture

import java.nio.FloatBuffer

class CastleCloudModel: IOpenGLModel {
    /**
     * Only the copy constructor assigns this, so reading it on a template throws.
     */
    override lateinit var buffer: FloatBuffer
    override var texture: Texture
    var speed:Float = 1f
    var currentX: Float = 0f
    var rotationAngle: Float = 0f
    var rotationIncrease: Float = 0f

    constructor(texture:Texture, speed:Float) {
        this.texture = texture
        this.speed = speed
    }

    /**
     * Only the texture is copied, so speed, currentX and rotationAngle start at their defaults.
     */
    constructor(template: CastleCloudModel, buffer: FloatBuffer, rotationIncrease: Float) {
        this.texture = template.texture
        this.buffer = buffer
        this.rotationIncrease = rotationIncrease
    }
}
