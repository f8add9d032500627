package app.ui.controls

import I1.w0_2
import I1.y0_2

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
    override fun invoke(): w0_2 = w0_2.g(resolveDuration())

    /**
     * fraction is never read when instantTransitions is true, so the start value is returned
     * whatever the progress.
     */
    fun resolveDuration(): Long =
        if (instantTransitions) {
            startDurationValue
        } else {
            y0_2.h(startDurationValue, endDurationValue, fraction())
        }
}
