/*
 * Pairs a WebView permission request with web and Android permission names.
 */
package app.brabelor.ui

import android.webkit.PermissionRequest

internal data class PendingBrabeLorPermission(
    val request: PermissionRequest,
    val webResources: Array<String>,
    val androidPermissions: Array<String>,
)
