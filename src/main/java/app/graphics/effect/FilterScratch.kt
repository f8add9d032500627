package app.graphics.effect

import androidx.annotation.RequiresApi
import runtimeshader.RuntimeShaderCache
import shaderbuilder.RuntimeShaderBuilder

/**
 * Arrays and compiled shaders reused by the blur passes (app.graphics.blur.BlurKernels), so building an
 * effect allocates nothing once every kernel size has been seen.
 */
@RequiresApi(33)
class FilterScratch {
    private val raw = DoubleArray(14)
    private val offsets = FloatArray(8)
    private val weights = FloatArray(8)
    private val tapOffsets = HashMap<Int, FloatArray>()
    private val tapWeights = HashMap<Int, FloatArray>()
    private val shaders = RuntimeShaderCache()

    /** The Gaussian samples of one side, centre first (14 steps). */
    fun doubleScratch(): DoubleArray = raw

    fun offsetScratch(): FloatArray = offsets

    fun weightScratch(): FloatArray = weights

    /** The x, y offset of each of [taps] taps, as the shader's uniform array takes them. */
    fun blurOffsets(taps: Int): FloatArray = tapOffsets.getOrPut(taps) { FloatArray(taps * 2) }

    /** The weight of each of [taps] taps. */
    fun blurWeights(taps: Int): FloatArray = tapWeights.getOrPut(taps) { FloatArray(taps) }

    /** The shader named [name], compiled from [source] on first use. */
    fun shaderBuilder(name: String, source: String): RuntimeShaderBuilder = shaders.getOrCreate(name, source)
}
