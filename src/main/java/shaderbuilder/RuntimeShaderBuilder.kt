package shaderbuilder

import android.graphics.RuntimeShader
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * An AGSL shader ([RuntimeShader], Android 13 and later) compiled once from [source], whose uniforms are
 * set by name before each draw.
 */
@RequiresApi(33)
class RuntimeShaderBuilder(val source: String) {
    val shader: RuntimeShader = RuntimeShader(source)

    fun setFloatUniform(name: String, value: Float) {
        shader.setFloatUniform(name, value)
    }

    fun setFloat2Uniform(name: String, x: Float, y: Float) {
        shader.setFloatUniform(name, x, y)
    }

    fun setFloat3Uniform(name: String, x: Float, y: Float, z: Float) {
        shader.setFloatUniform(name, x, y, z)
    }

    fun setFloat4Uniform(name: String, x: Float, y: Float, z: Float, w: Float) {
        shader.setFloatUniform(name, x, y, z, w)
    }

    /** Same as [setFloat2Uniform]. */
    fun setFloat2(name: String, x: Float, y: Float) {
        shader.setFloatUniform(name, x, y)
    }

    /** A uniform array; [values] holds every component of every element. */
    fun setFloatArray(name: String, values: FloatArray) {
        shader.setFloatUniform(name, values)
    }

    /** For a `layout(color) uniform half4`. */
    fun setColorUniform(name: String, color: Color) {
        shader.setColorUniform(name, color.toArgb())
    }
}
