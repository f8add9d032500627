/*
 * Holds one item record from the API as a kotlinx.serialization model. Decoding takes each key
 * under its capitalized serial name or the lower-case name listed in JsonNames, as long as the
 * Json instance keeps alternative names on, which is its default. Encoding always writes the
 * serial name. The type-specific payloads, the custom fields and the attachments each map to their
 * own nested data class.
 */
package mivera.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import mivera.api.CipherFieldApiData as CipherField

/**
 * Missing keys take these defaults: id and revisionDate are empty, type is 1, favorite is false,
 * reprompt is 0, and everything else is null. Unlike the other properties, sshKey's serial name
 * starts lower-case and also accepts three other spellings.
 */
@Serializable
data class CipherApiResponse(
    @SerialName("Id")
    @JsonNames("id")
    val id: String = "",
    @SerialName("OrganizationId")
    @JsonNames("organizationId")
    val organizationId: String? = null,
    @SerialName("FolderId")
    @JsonNames("folderId")
    val folderId: String? = null,
    @SerialName("Type")
    @JsonNames("type")
    val type: Int = 1,
    @SerialName("Name")
    @JsonNames("name")
    val name: String? = null,
    @SerialName("Notes")
    @JsonNames("notes")
    val notes: String? = null,
    @SerialName("Login")
    @JsonNames("login")
    val login: CipherLoginApiData? = null,
    @SerialName("Card")
    @JsonNames("card")
    val card: CipherCardApiData? = null,
    @SerialName("Identity")
    @JsonNames("identity")
    val identity: CipherIdentityApiData? = null,
    @SerialName("SecureNote")
    @JsonNames("secureNote")
    val secureNote: CipherSecureNoteApiData? = null,
    @SerialName("sshKey")
    @JsonNames("SshKey", "SSHKey", "ssh_key")
    val sshKey: CipherSshKeyApiData? = null,
    @SerialName("Fields")
    @JsonNames("fields")
    val fields: List<CipherField>? = null,
    @SerialName("Favorite")
    @JsonNames("favorite")
    val favorite: Boolean = false,
    @SerialName("Reprompt")
    @JsonNames("reprompt")
    val reprompt: Int = 0,
    @SerialName("Key")
    @JsonNames("key")
    val key: String? = null,
    @SerialName("RevisionDate")
    @JsonNames("revisionDate")
    val revisionDate: String = "",
    @SerialName("CreationDate")
    @JsonNames("creationDate")
    val creationDate: String? = null,
    @SerialName("ArchivedDate")
    @JsonNames("archivedDate")
    val archivedDate: String? = null,
    @SerialName("DeletedDate")
    @JsonNames("deletedDate")
    val deletedDate: String? = null,
    @SerialName("Attachments")
    @JsonNames("attachments")
    val attachments: List<CipherAttachmentApiData>? = null
)
