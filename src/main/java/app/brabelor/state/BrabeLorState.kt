package app.brabelor.state

/** The browser state as the toolbar reads it. */
typealias BrabeLorState = app.brabelor.BrabeLorBrowserState
