package runtimeshader

import androidx.annotation.RequiresApi
import shaderbuilder.RuntimeShaderBuilder

/** Keeps one compiled [RuntimeShaderBuilder] per shader name, so a source is compiled only once. */
@RequiresApi(33)
class RuntimeShaderCache {
    private val builders = HashMap<String, RuntimeShaderBuilder>()

    fun getOrCreate(name: String, source: String): RuntimeShaderBuilder =
        builders.getOrPut(name) { RuntimeShaderBuilder(source) }
}
