package com.dorvira.idlecastle.model

import com.dorvira.idlecastle.ui.controls.IOpenGLModel
import com.dorvira.idlecastle.views.Texture
import java.nio.FloatBuffer

/**
 * A map layer for OpenGLView: its texture and the vertex buffer placing it.
 */
class OpenGLModel(override var texture: Texture, override var buffer: FloatBuffer) : IOpenGLModel
