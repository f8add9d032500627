/*
 * Describes an attachment record exchanged as JSON through kotlinx.serialization. Every property
 * has a default, so absent keys decode to an empty id, a size of "0" given as text, or null.
 */
package mivera.api

/**
 * The key and url properties carry no SerialName, so they are encoded under their Kotlin property
 * names.
 */
@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("example.monica.mivera.api.CipherAttachmentApiData")
data class CipherAttachmentApiData(
    @kotlinx.serialization.json.JsonNames("id")
    @kotlinx.serialization.SerialName("id")
    val id: String = "",
    @kotlinx.serialization.json.JsonNames("fileName")
    @kotlinx.serialization.SerialName("fileName")
    val fileName: String? = null,
    @kotlinx.serialization.json.JsonNames("size")
    @kotlinx.serialization.SerialName("size")
    val size: String = "0",
    @kotlinx.serialization.json.JsonNames("sizeName")
    @kotlinx.serialization.SerialName("sizeName")
    val sizeName: String? = null,
    @kotlinx.serialization.json.JsonNames("key")
    val key: String? = null,
    @kotlinx.serialization.json.JsonNames("url")
    val url: String? = null
)
