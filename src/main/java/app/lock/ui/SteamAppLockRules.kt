package app.lock.ui

/** The Steam screens sit behind the app lock when it is on and its timeout is not "never" (-1). */
fun isSteamAppLockRequired(appLockEnabled: Boolean, appLockTimeout: Int): Boolean =
    appLockEnabled && appLockTimeout != -1
