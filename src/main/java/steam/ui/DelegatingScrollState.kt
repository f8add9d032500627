package steam.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshState

/**
 * Passes every call to [delegate], but reports [distanceFraction] through [easeOffset].
 */
internal class DelegatingScrollState(
    private val delegate: PullToRefreshState,
) : PullToRefreshState {
    override suspend fun snapTo(targetValue: Float) {
        delegate.snapTo(targetValue)
    }

    /**
     * Only distanceFraction is changed. Every other call is forwarded as it is.
     */
    override val distanceFraction: Float get() = delegate.distanceFraction.easeOffset()

    override suspend fun animateToHidden() {
        delegate.animateToHidden()
    }

    override val isAnimating: Boolean get() = delegate.isAnimating

    override suspend fun animateToThreshold() {
        delegate.animateToThreshold()
    }
}
