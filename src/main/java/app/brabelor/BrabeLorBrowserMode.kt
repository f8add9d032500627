package app.brabelor

/** How the in-app browser presents Steam: the phone layout, or the desktop community layout. */
enum class BrabeLorBrowserMode {
    DEFAULT,
    COMMUNITY_DESKTOP,
}

/** The session key's name for the browser mode. */
typealias ClientMode = BrabeLorBrowserMode
