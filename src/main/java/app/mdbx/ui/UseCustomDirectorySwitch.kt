/*
 * Switch bound directly to the caller's useCustomDirectory state, which it reads for display and
 * writes on each toggle.
 */
package app.mdbx.ui

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun UseCustomDirectorySwitch(useCustomDirectory: MutableState<Boolean>) {
    Switch(
        checked = useCustomDirectory.value,
        onCheckedChange = { useCustomDirectory.value = it },
    )
}
