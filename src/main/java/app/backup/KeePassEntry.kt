package app.backup

/** A KeePass entry as the KeePass library reads it. */
typealias KeePassEntry = app.keemobile.kotpass.models.Entry
