package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the device has a secure lock screen; the app lock animates its screens only then. */
val LocalDeviceSecure = staticCompositionLocalOf { true }
