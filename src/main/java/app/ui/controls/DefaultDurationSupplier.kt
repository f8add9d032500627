package app.ui.controls

import androidx.compose.ui.graphics.Color as w0_2

/** Supplies the companion's default value in boxed form. */
internal object DefaultDurationSupplier : () -> w0_2 {
    fun resolveValue(): Long = w0_2.White.value.toLong()

    /**
     * Boxes a fresh result of resolveValue on every call; nothing is cached.
     */
    override fun invoke(): w0_2 = w0_2(resolveValue().toULong())
}
