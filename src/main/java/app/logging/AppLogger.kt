package app.logging

/** The app's logger as the files of this package's importers name it. */
typealias AppLogger = logging.AppLogger
