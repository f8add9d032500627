/*
 * Holds the JSON shape of a request to create an item: a numeric type and required name, plus
 * optional folder, notes, custom fields, flags and nested login, card, identity, secure note and
 * SSH key payloads.
 */
package mivera.api

import mivera.api.CipherFieldApiData as CipherField

/**
 * Each property is encoded under its camelCase SerialName, while JsonNames lets decoding also
 * accept the PascalCase key, as long as the Json instance keeps alternative names enabled (its
 * default). Properties with defaults may be missing on decode. Under the default
 * encodeDefaults=false they are also left out on encode when they hold their default, so
 * favorite=false and reprompt=0 are not written. The explicit class serial name stays the same if
 * the class is renamed or moved.
 */
@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("raltatix.ru.monica.mivera.api.CipherCreateRequest")
data class CipherCreateRequest(
    @kotlinx.serialization.SerialName("type")
    @kotlinx.serialization.json.JsonNames("Type", "type")
    val type: Int,
    @kotlinx.serialization.SerialName("folderId")
    @kotlinx.serialization.json.JsonNames("FolderId", "folderId")
    val folderId: String? = null,
    @kotlinx.serialization.SerialName("name")
    @kotlinx.serialization.json.JsonNames("Name", "name")
    val name: String,
    @kotlinx.serialization.SerialName("notes")
    @kotlinx.serialization.json.JsonNames("Notes", "notes")
    val notes: String? = null,
    @kotlinx.serialization.SerialName("login")
    @kotlinx.serialization.json.JsonNames("Login", "login")
    val login: CipherLoginApiData? = null,
    @kotlinx.serialization.SerialName("card")
    @kotlinx.serialization.json.JsonNames("Card", "card")
    val card: CipherCardApiData? = null,
    @kotlinx.serialization.SerialName("identity")
    @kotlinx.serialization.json.JsonNames("Identity", "identity")
    val identity: CipherIdentityApiData? = null,
    @kotlinx.serialization.SerialName("secureNote")
    @kotlinx.serialization.json.JsonNames("SecureNote", "secureNote")
    val secureNote: CipherSecureNoteApiData? = null,
    @kotlinx.serialization.SerialName("sshKey")
    @kotlinx.serialization.json.JsonNames("SshKey", "sshKey")
    val sshKey: CipherSshKeyApiData? = null,
    @kotlinx.serialization.SerialName("fields")
    @kotlinx.serialization.json.JsonNames("Fields", "fields")
    val fields: List<CipherField>? = null,
    @kotlinx.serialization.SerialName("favorite")
    @kotlinx.serialization.json.JsonNames("Favorite", "favorite")
    val favorite: Boolean = false,
    @kotlinx.serialization.SerialName("reprompt")
    @kotlinx.serialization.json.JsonNames("Reprompt", "reprompt")
    val reprompt: Int = 0,
    /** The item's own key, sealed with the account's key: the item's fields are sealed with it. */
    @kotlinx.serialization.SerialName("key")
    @kotlinx.serialization.json.JsonNames("Key", "key")
    val key: String? = null,
    @kotlinx.serialization.SerialName("archivedDate")
    @kotlinx.serialization.json.JsonNames("ArchivedDate", "archivedDate")
    val archivedDate: String? = null
)
