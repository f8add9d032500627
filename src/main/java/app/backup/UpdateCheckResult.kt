/*
 * Outcome of an update check: the two versions, release details, an optional APK asset and the
 * update-available flag.
 */
package app.backup

internal data class UpdateCheckResult(
    val currentVersion: String,
    val latestVersion: String,
    val releaseName: String?,
    val releaseUrl: String,
    val apkAssetName: String?,
    val apkDownloadUrl: String?,
    val releaseNotes: String?,
    val isUpdateAvailable: Boolean
)
