package app.keemobile.kotpass.models

import java.util.UUID

/*
 * Stand-in for the KeePass library's models (kotpass, app.keemobile:kotpass, not served here): the
 * groups and entries of a decoded KDBX file.
 */

/** A string field of an entry; [isProtected] marks values the file kept encrypted in memory. */
data class EntryValue(val content: String, val isProtected: Boolean)

data class Entry(
    val uuid: UUID,
    val fields: Map<String, EntryValue>,
    val history: List<Entry> = emptyList(),
) {
    val title: String get() = fields["Title"]?.content.orEmpty()
    val username: String get() = fields["UserName"]?.content.orEmpty()
    val password: String get() = fields["Password"]?.content.orEmpty()
    val url: String get() = fields["URL"]?.content.orEmpty()
    val notes: String get() = fields["Notes"]?.content.orEmpty()
}

data class Group(
    val uuid: UUID,
    val name: String,
    val entries: List<Entry>,
    val groups: List<Group>,
)

data class Meta(val name: String, val recycleBinUuid: UUID?)
