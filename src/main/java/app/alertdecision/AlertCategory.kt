package app.alertdecision

/** The kinds of Steam alert that one private alert notification can report. */
enum class AlertCategory {
    STEAM_NOTIFICATIONS,
    LEVEL_UPGRADES,
    EXPIRED_AUTHENTICATORS,
    DEVICE_CONFIRMATIONS,
    DESKTOP_CONFIRMATIONS,
    WISHLIST_DISCOUNTS,
}
