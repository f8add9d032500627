package navigation

/** The dock style under the name the Steam page's builders give it. */
typealias SteamDockStyle = app.dock.DockStyle
