/*
 * Five visibility flags, all true by default; copy() can switch individual sections off.
 */
package app.mdbx.ui

data class ExtensionsSurfacePolicy(
    val showQuickSetup: Boolean = true,
    val showSecurity: Boolean = true,
    val showPasswordDisplay: Boolean = true,
    val showSteam: Boolean = true,
    val showTotp: Boolean = true
)
