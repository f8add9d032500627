package app.ui.controls

import androidx.compose.ui.graphics.Color as w0_2
import androidx.compose.ui.graphics.lerp

/**
 * Interpolates between [startDurationValue] and [endDurationValue] by [fraction],
 * or yields the fixed [startDurationValue] when [instantTransitions] is set.
 */
internal class ConditionalDurationSupplier(
    private val instantTransitions: Boolean,
    private val startDurationValue: Long,
    private val endDurationValue: Long,
    private val fraction: () -> Float,
) : () -> w0_2 {
    override fun invoke(): w0_2 = w0_2(resolveDuration().toULong())

    /**
     * fraction is never read when instantTransitions is true, so the start value is returned
     * whatever the progress.
     */
    fun resolveDuration(): Long =
        if (instantTransitions) {
            startDurationValue
        } else {
            lerp(w0_2(startDurationValue.toULong()), w0_2(endDurationValue.toULong()), fraction()).value.toLong()
        }
}
