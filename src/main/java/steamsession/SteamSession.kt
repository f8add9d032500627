package steamsession

/** A Steam account bound to where it is kept (the library's achievement sync works as one). */
typealias SteamSession = page.PageSource
