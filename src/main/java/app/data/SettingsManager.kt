package app.data

/** The settings store the settings screens are handed: the app's PasswordStore under its other name. */
typealias SettingsManager = app.backup.PasswordStore
