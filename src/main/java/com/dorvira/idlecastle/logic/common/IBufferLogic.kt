/*
 * Contract for wrapping vertex float arrays in FloatBuffers and deriving vertices from a base
 * point.
 */
package com.dorvira.idlecastle.logic.common

import java.nio.FloatBuffer

interface IBufferLogic {
    fun prepareBuffer(vertices: FloatArray): FloatBuffer
    fun positionElement(vertices: FloatArray, basePoint: FloatArray): FloatArray
}
