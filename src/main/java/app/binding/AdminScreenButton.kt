/*
 * Renders an outlined button whose tap sets a shared Boolean state to true through
 * setAdminEnabled. The top-level wrapper inverts the caller's enabled flag into the private
 * class's isAdmin, and the class inverts it again when it calls AdminOutlinedButton. The private
 * class also serves as a Composer content lambda.
 */
package app.binding

import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * 启用管理的按钮；已启用时不可点击，点击后把状态设为 true。
 */
private class AdminScreenButton(
    private val isAdmin: Boolean,
    private val state: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AdminScreenButton(composer, changed)
    }

    /**
     * 创建当前组件树。
     */
    fun AdminScreenButton(composer: Composer, changed: Int) {
        composer.startReplaceableGroup(412_618_277)
        // The tap callback is built only on first composition, while the slot still holds
        // Composer.Empty. Later recompositions reuse that same lambda, and no input is compared
        // first.
        var updateAdminEnabledRequest = composer.rememberedValue()
        if (updateAdminEnabledRequest == Composer.Empty) {
            updateAdminEnabledRequest = { enableAdmin(state) } as Function0<Unit>
            composer.updateRememberedValue(updateAdminEnabledRequest)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = updateAdminEnabledRequest as Function0<Unit>
        composer.endReplaceableGroup()

        // Trace of the third argument: enabled = false gives isAdmin = true, so false reaches the
        // button. Enabled = true gives isAdmin = false, so true reaches it.
        AdminOutlinedButton(
            onClick,
            null,
            !isAdmin,
            null,
            null,
            null,
            null,
            null,
            null,
            AdminScreenComposables.generateOutlinedButtonLambda,
            composer,
            805306374,
            506,
        )
    }

    private companion object {
        /**
         * 启用管理。
         */
        fun enableAdmin(state: MutableState<Boolean>) {
            // Writes true whatever the current value is, so repeated taps leave it true.
            setAdminEnabled(state, true)
        }
    }
}

/** The share-link section's 生成 button: it opens the dialog that creates a link ([state]); disabled while [enabled] is false. */
@androidx.compose.runtime.Composable
internal fun AdminScreenButton(state: MutableState<Boolean>, enabled: Boolean) =
    AdminScreenButton(!enabled, state).invoke(androidx.compose.runtime.currentComposer, 0)
