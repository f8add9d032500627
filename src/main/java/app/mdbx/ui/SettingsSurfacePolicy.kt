package app.mdbx.ui

/**
 * Policy for which items the Settings screen shows.
 */
data class SettingsSurfacePolicy(
    val showSecurityAnalysis: Boolean = true,
    val showMasterPasswordLocking: Boolean = true,
    val showScreenshotProtection: Boolean = true,
    val showPermissionManagement: Boolean = true,
    val showTrash: Boolean = true,
    val showClearData: Boolean = true,
    val showExtensions: Boolean = true,
    val showPageCustomization: Boolean = true,
    val showUpdateCheck: Boolean = true,
    val showPreviewFeatures: Boolean = true,
    val showDeveloperSettings: Boolean = true,
    val showLanguage: Boolean = true,
    val showBottomNavigation: Boolean = true,
    val showAppSupportItemsOnCompactHome: Boolean = false,
    val forceMonicaPlusActivated: Boolean = false
)
