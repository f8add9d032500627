package app.security

/** The app's security manager as the files of this package's importers name it. */
typealias SecurityManager = state.SecurityManager
