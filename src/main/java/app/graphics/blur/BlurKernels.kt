/*
 * Turns blur scales and sigmas into separable Gaussian blur render effects. blurLevelFor and
 * blurLevelBlend pick a downsample level, or a blend between two neighbouring levels, from a
 * scale. computeBlurKernel writes tap offsets and weights into scratch arrays, and buildBlurEffect
 * runs it once per axis. Each pass copies its taps into offset pairs and picks a shader by tap
 * count and level index; when both axes have taps the two effects are chained. Both passes share
 * FilterScratch's arrays, so the horizontal taps are copied out before the vertical kernel
 * overwrites them.
 */
package app.graphics.blur

import androidx.compose.ui.graphics.RenderEffect
import app.graphics.effect.FilterScratch
import kotlin.math.exp

internal object BlurKernels {

    /**
     * Indexed as [taps][levelIndex]: rows 0..7 cover every tap count computeBlurKernel can return,
     * and columns 0..4 carry suffixes d1, d2, d4, d8 and d16.
     */
    private val horizontalBlurNames: Array<Array<String>> =
        Array(8) { layerCount -> Array(5) { sample -> "LMGauss${layerCount}_H_d${1 shl sample}" } }

    private val verticalBlurNames: Array<Array<String>> =
        Array(8) { layerCount -> Array(5) { sample -> "LMGauss${layerCount}_V_d${1 shl sample}" } }

    /**
     * Indexed by level 0..4 and subtracted from the scale in blurLevelWeight.
     */
    private val levelLimits = floatArrayOf(0f, 3.0265f, 7.5625f, 9f, 202.696f)

    /**
     * Each entry is the centre of a ±12% band in which blurLevelBlend blends level i into level i
     * + 1.
     */
    private val scaleLimits = floatArrayOf(3.5496478f, 9.5f, 20f, 44.10215f)

    /**
     * level must be 0..4. Divides by 4^level with a floor of 0.1: scale 20 at level 2 gives (20 -
     * 7.5625) / 16 = 0.7773.
     */
    fun blurLevelWeight(scale: Float, level: Int): Float {
        // 4^level: level 2 gives (1 shl 2) squared = 16.
        val divisor = (1 shl level).let { it * it }.toFloat()
        return ((scale - levelLimits[level]) / divisor).coerceAtLeast(0.1f)
    }

    // Builds a normalized Gaussian and merges neighbouring samples pairwise so each pair is read with one
    // linearly filtered tap; returns the number of taps written.
    fun computeBlurKernel(
        sigma: Float,
        rawScratch: DoubleArray,
        outOffsets: FloatArray,
        outWeights: FloatArray
    ): Int {
        // At 0.25 or less no taps are made, so buildBlurEffect skips that axis.
        if (sigma <= 0.25f) return 0
        val sigmaSq = sigma.toDouble()
        // rawScratch must hold at least 14 entries for steps 0..13.
        val maxStep = 13
        for (step in 0..maxStep) {
            rawScratch[step] = exp(-0.5 * step * step / sigmaSq)
        }
        // The kernel is symmetric, so the centre counts once and every other step counts twice.
        var norm = rawScratch[0]
        for (step in 1..maxStep) {
            norm += rawScratch[step] * 2
        }
        for (step in 0..maxStep) {
            rawScratch[step] /= norm
        }
        var taps = 0
        // The first tap merges half the centre weight with step 1; its position is step 1's share
        // of that sum.
        val firstSum = rawScratch[0] * 0.5 + rawScratch[1]
        if (firstSum > 1e-6) {
            outOffsets[taps] = (rawScratch[1] / firstSum).toFloat()
            taps += 1
        }
        var step = 2
        // Pairs (2,3) through (12,13) add at most six taps, so the count stays within the seven
        // that the shader name table allows.
        while (step <= maxStep && taps < 7) {
            val primary = rawScratch[step]
            val secondary = if (step + 1 <= maxStep) rawScratch[step + 1] else 0.0
            val combined = primary + secondary
            // Stops once a pair carries less than 0.002 of the normalized weight.
            if (combined < 0.002) break
            // The tap sits at the weighted mean of its two steps: 0.2 at 2 and 0.1 at 3 give 0.7 /
            // 0.3 = 2.333.
            outOffsets[taps] = ((step * primary + (step + 1) * secondary) / combined).toFloat()
            outWeights[taps] = combined.toFloat()
            taps += 1
            step += 2
        }
        var totalWeight = 0f
        for (index in 1 until taps) totalWeight += outWeights[index]
        // Tap 0 takes whatever brings the taps' total to 0.5, floored at 0.
        outWeights[0] = (0.5f - totalWeight).coerceAtLeast(0f)
        for (index in 0 until taps) {
            val weight = outWeights[index]
            // Weights outside the open range (0, 1) are zeroed.
            if (weight <= 0f || weight >= 1f) outWeights[index] = 0f
        }
        return taps
    }

    fun blurLevelFor(scale: Float): Int = when {
        scale >= 1945f -> 4
        scale > 400f -> 3
        scale >= 90.25f -> 2
        scale >= 12.6f -> 1
        else -> 0
    }

    fun blurLevelBlend(scale: Float): BlurBlend {
        for (index in 0 until scaleLimits.size) {
            val lower = scaleLimits[index] * 0.88f
            val upper = scaleLimits[index] * 1.12f
            if (scale > lower && scale < upper) {
                val progress = ((scale - lower) / (upper - lower)).coerceIn(0f, 1f)
                // Smoothstep easing: at a band centre, say 9.5 with bounds 8.36 and 10.64,
                // progress 0.5 stays 0.5 and the result is BlurBlend(1, 2, 0.5).
                val easedProgress = progress * progress * (3f - 2f * progress)
                return BlurBlend(index, index + 1, easedProgress)
            }
        }
        // Outside every band the squared scale picks one level with no blend: scale 10 gives 100,
        // which is level 2.
        val level = blurLevelFor(scale * scale)
        return BlurBlend(level, level, 0f)
    }

    fun buildBlurEffect(
        sigmaX: Float,
        sigmaY: Float,
        downsample: Int,
        weightX: Float,
        weightY: Float,
        clamp: Long,
        scratch: FilterScratch
    ): RenderEffect? {
        val hasHorizontal = sigmaX > 0f
        val hasVertical = sigmaY > 0f
        // The sigmas only decide which axes exist; the kernels are built from weightX and weightY.
        if (!hasHorizontal && !hasVertical) return null
        // clamp packs the width as float bits in the high 32 bits and the height in the low 32 bits
        val maxX = (Float.fromBits((clamp shr 32).toInt()).toInt() / downsample).coerceAtLeast(1).toFloat()
        val maxY = (Float.fromBits((clamp and 0xffffffffL).toInt()).toInt() / downsample).coerceAtLeast(1).toFloat()
        val rawScratch = scratch.doubleScratch()
        val offsetScratch = scratch.offsetScratch()
        val weightScratch = scratch.weightScratch()
        // downsample must be a power of two from 1 to 16 so this lands in 0..4: 4 gives 2, which
        // picks the "_d4" name.
        val levelIndex = Integer.numberOfTrailingZeros(downsample)

        var output: RenderEffect? = null
        if (hasHorizontal) {
            val taps = computeBlurKernel(weightX, rawScratch, offsetScratch, weightScratch)
            if (taps > 0) {
                val offsets = scratch.blurOffsets(taps)
                val weights = scratch.blurWeights(taps)
                for (index in 0 until taps) {
                    // Offsets are stored as interleaved (x, y) pairs; the horizontal pass leaves y
                    // at 0.
                    val offsetIndex = index * 2
                    offsets[offsetIndex] = offsetScratch[index]
                    offsets[offsetIndex + 1] = 0f
                    weights[index] = weightScratch[index]
                }
                val builder = scratch.shaderBuilder(
                    horizontalBlurNames[taps][levelIndex],
                    BloomShaders.kernelScales()[taps]
                )
                builder.setFloatArray("in_blurOffset", offsets)
                builder.setFloatArray("in_blurWeight", weights)
                builder.setFloat2("in_maxCoord", maxX - 0.5f, maxY - 0.5f)
                output = BlurEffects.createRenderEffect(builder, "child")
            }
        }
        if (hasVertical) {
            val taps = computeBlurKernel(weightY, rawScratch, offsetScratch, weightScratch)
            if (taps > 0) {
                val offsets = scratch.blurOffsets(taps)
                val weights = scratch.blurWeights(taps)
                for (index in 0 until taps) {
                    val offsetIndex = index * 2
                    offsets[offsetIndex] = 0f
                    offsets[offsetIndex + 1] = offsetScratch[index]
                    weights[index] = weightScratch[index]
                }
                val builder = scratch.shaderBuilder(
                    verticalBlurNames[taps][levelIndex],
                    BloomShaders.kernelScales()[taps]
                )
                builder.setFloatArray("in_blurOffset", offsets)
                builder.setFloatArray("in_blurWeight", weights)
                builder.setFloat2("in_maxCoord", maxX - 0.5f, maxY - 0.5f)
                // When the horizontal pass made no taps, the vertical effect is returned on its
                // own.
                output = output?.let {
                    BlurEffects.chain(it, BlurEffects.createRenderEffect(builder, "child"))
                } ?: BlurEffects.createRenderEffect(builder, "child")
            }
        }
        return output
    }
}
