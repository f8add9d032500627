package app.resources

import app.R

/** Drawables the app's notifications use. */
object AppIcons {
    /** Small icon of the Steam alert notification. */
    val notificationIcon: Int = R.drawable.ic_steam_alert
}
