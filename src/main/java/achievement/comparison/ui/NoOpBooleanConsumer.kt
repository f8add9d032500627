/*
 * Boolean callback that ignores its argument and does nothing.
 */
package achievement.comparison.ui

internal object NoOpBooleanConsumer : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {}
}
