/*
 * Holds the body for updating one cipher item as a kotlinx.serialization class, with a numeric
 * type, a name and optional sections for login, card, identity, secure note, SSH key and custom
 * fields. When decoding, each property accepts either a capitalized or a camelCase key, while
 * encoding writes the camelCase property name.
 */
package mivera.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames
import mivera.api.CipherFieldApiData as CipherField

/**
 * Decoding fails if type or name is absent, since they have no defaults; any other missing key
 * falls back to null, false or 0.
 */
@kotlinx.serialization.Serializable
@SerialName("raltatix.ru.monica.mivera.api.CipherUpdateRequest")
data class CipherUpdateRequest(
  @JsonNames("Type", "type") val type: Int,
  @JsonNames("FolderId", "folderId") val folderId: String? = null,
  @JsonNames("Name", "name") val name: String,
  @JsonNames("Notes", "notes") val notes: String? = null,
  @JsonNames("Login", "login") val login: CipherLoginApiData? = null,
  @JsonNames("Card", "card") val card: CipherCardApiData? = null,
  @JsonNames("Identity", "identity") val identity: CipherIdentityApiData? = null,
  @JsonNames("SecureNote", "secureNote") val secureNote: CipherSecureNoteApiData? = null,
  @JsonNames("SshKey", "sshKey") val sshKey: CipherSshKeyApiData? = null,
  @JsonNames("Fields", "fields") val fields: List<CipherField>? = null,
  @JsonNames("Favorite", "favorite") val favorite: Boolean = false,
  @JsonNames("Reprompt", "reprompt") val reprompt: Int = 0,
  @JsonNames("ArchivedDate", "archivedDate") val archivedDate: String? = null,
  @JsonNames("Key", "key") val key: String? = null,
)
