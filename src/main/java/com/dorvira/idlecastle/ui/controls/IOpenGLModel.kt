/*
 * Holds a reassignable Texture and FloatBuffer for a model drawn with OpenGL.
 */
package com.dorvira.idlecastle.ui.controls

import com.dorvira.idlecastle.views.Texture
import java.nio.FloatBuffer

interface IOpenGLModel {
    var texture: Texture
    var buffer: FloatBuffer
}
