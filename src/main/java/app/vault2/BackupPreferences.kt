package app.vault2

/** The choices of the selective WebDAV backup card, kept by the backup screen while it shows. */
class BackupPreferences
