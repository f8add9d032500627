package app.brabelor.model

/** The page mode the Steam pages open the in-app browser with. */
typealias PageMode = app.brabelor.BrabeLorBrowserMode
