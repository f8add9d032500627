package model

/** What a password row shows in lists: everything, title and username, or the title alone. */
enum class CredentialSummary { SHOW_ALL, TITLE_USERNAME, TITLE_ONLY }

/** How entries are picked in the extensions list: one at a time or a continuous range. */
enum class ExtensionSegmentMode { SINGLE, CONTINUOUS }
