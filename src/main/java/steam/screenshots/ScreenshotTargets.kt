package steam.screenshots

import steam.screenshots.model.TransferTarget

/** The library's name for the screenshots to list. */
typealias ScreenshotTransferTarget = TransferTarget

/** The screenshots of [appId] for [steamId], or null without a Steam id or with no game. */
fun screenshotsTarget(steamId: String?, appId: Int): ScreenshotTransferTarget? =
    steamId?.takeIf { it.isNotBlank() && appId > 0 }?.let { TransferTarget(it, appId) }
