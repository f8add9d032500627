package steam.store.ui

/**
 * The destinations the store navigation drawer offers, one action each: the browse pages, the
 * account's collections, and the account entries.
 */
class WelneRexHomeActions(
    val onWallpaperEngine: () -> Unit,
    val onHome: () -> Unit,
    val onTopRated: () -> Unit,
    val onNewReleases: () -> Unit,
    val onSpecials: () -> Unit,
    val onWishlist: () -> Unit,
    val onReviews: () -> Unit,
    val onCart: () -> Unit,
    val onPointsShop: () -> Unit,
    val onProfile: () -> Unit,
    val onSignIn: () -> Unit,
    val onSettings: () -> Unit,
)
