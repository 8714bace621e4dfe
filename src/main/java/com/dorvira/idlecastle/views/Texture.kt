package com.dorvira.idlecastle.views

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLES10
import android.opengl.GLUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10

/**
 * A drawable resource as a GL ES 1 texture. Vertices are four points (top-left, top-right,
 * bottom-left, bottom-right) in a unit square around the origin; draw scales them to the screen.
 */
class Texture(private val resourceId: Int) {

    private var textureId = 0

    /**
     * False until load has run on a thread with a GL context.
     */
    var isLoaded = false
        private set

    /**
     * Uploads the bitmap into a new texture of the current GL context. Without a context nothing
     * is generated and the texture stays unloaded.
     */
    fun load(context: Context) {
        val options = BitmapFactory.Options()
        options.inScaled = false
        val bitmap = BitmapFactory.decodeResource(context.resources, resourceId, options) ?: return

        val ids = IntArray(1)
        GLES10.glGenTextures(1, ids, 0)
        if (ids[0] != 0) {
            GLES10.glBindTexture(GL10.GL_TEXTURE_2D, ids[0])
            GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR.toFloat())
            GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR.toFloat())
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0)
            textureId = ids[0]
            isLoaded = true
        }
        bitmap.recycle()
    }

    fun prepare(gl: GL10, wrap: Int) {
        gl.glEnable(GL10.GL_TEXTURE_2D)
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId)
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrap.toFloat())
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrap.toFloat())
    }

    /**
     * Draws the vertices already set with glVertexPointer, centred on (x, y), scaled to the screen
     * and turned by rotation degrees.
     */
    fun draw(gl: GL10, x: Float, y: Float, screenW: Int, screenH: Int, rotation: Float) {
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoordinates)
        gl.glPushMatrix()
        gl.glTranslatef(x, y, 0f)
        gl.glRotatef(rotation, 0f, 0f, 1f)
        gl.glScalef(screenW.toFloat(), screenH.toFloat(), 1f)
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4)
        gl.glPopMatrix()
    }

    companion object {
        // Bitmap row 0 is texture t = 0, so the top vertices take the top of the image.
        private val textureCoordinates: FloatBuffer = floatArrayOf(
                0f, 0f,
                1f, 0f,
                0f, 1f,
                1f, 1f).let {
            val buffer = ByteBuffer.allocateDirect(it.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            buffer.put(it)
            buffer.position(0)
            buffer
        }
    }
}
