/*
 * Turns a four-value extent (left, right, top, bottom) into the corner coordinates of a
 * four-vertex quad, then packs float arrays into buffers ready for rendering. positionElement
 * scales the extent by 0.1 and offsets a copied base point, and prepareBuffer copies the result
 * into a direct float buffer.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlecastle.logic.common.IBufferLogic
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class BufferLogic : IBufferLogic {

    /**
     * Treats basePoint as four xyz vertices. Vertices 0 and 2 take left, 1 and 3 take right, 0 and
     * 1 take top, and 2 and 3 take bottom; z is untouched. For example, with base x=0, y=-0.5 and
     * extent [-2, 2, 1, -1], vertex 0 becomes (-0.2, -0.4).
     */
    override fun positionElement(vertices: FloatArray, basePoint: FloatArray): FloatArray {
        val left = vertices[0]
        val right = vertices[1]
        val top = vertices[2]
        val bottom = vertices[3]
        val DEFAULT_DISTANCE= .1f
        // A copy is taken so the caller's base point array stays unchanged between calls.
        val resultPoint = basePoint.copyOf()
        resultPoint[0]=resultPoint[0] + DEFAULT_DISTANCE * left
        resultPoint[6]=resultPoint[6] + DEFAULT_DISTANCE * left
        resultPoint[3]=resultPoint[3] + DEFAULT_DISTANCE * right
        resultPoint[9]=resultPoint[9] + DEFAULT_DISTANCE * right
        resultPoint[1]=resultPoint[1] + DEFAULT_DISTANCE * top
        resultPoint[4]=resultPoint[4] + DEFAULT_DISTANCE * top
        resultPoint[7]=resultPoint[7] + DEFAULT_DISTANCE * bottom
        resultPoint[10]=resultPoint[10] + DEFAULT_DISTANCE * bottom
        return resultPoint
    }

    override fun prepareBuffer(vertices: FloatArray): FloatBuffer {
        val vbb = ByteBuffer.allocateDirect(vertices.size * 4) // (# of coordinate values * 4 bytes per float)
        vbb.order(ByteOrder.nativeOrder())
        val vertexBuffer = vbb.asFloatBuffer()
        vertexBuffer.put(vertices)
        // put advanced the position to the end, so it is rewound here to let readers start at the
        // first float.
        vertexBuffer.position(0)
        return vertexBuffer
    }
}
