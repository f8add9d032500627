package runtimeshader

import shaderbuilder.RuntimeShaderBuilder

/** Whether runtime (AGSL) shaders can run, and the shader a builder holds. */
object RuntimeShaderSupport {
    /** Android 13 and later. */
    fun isSupported(): Boolean = liquidglass.backdrop.RuntimeShaderSupport.isSupported()

    /** The builder's shader with the uniforms set so far, or null where runtime shaders can't run. */
    fun buildShader(builder: RuntimeShaderBuilder): android.graphics.Shader? =
        if (isSupported()) builder.shader else null
}
