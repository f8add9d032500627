/*
 * Holds one backup record of server login settings, autofill preferences and vault entries, and
 * serializes it with a hand-written kotlinx.serialization serializer. Serialize writes each of the
 * eleven elements only when it differs from its constructor default, or when the format asks for
 * defaults. Deserialize reads elements either in fixed order or by index, and marks each one it
 * reads in a bit mask. It then builds the entry from the read value where the bit is set and from
 * the default otherwise. The descriptor's element order fixes the indices 0 to 10 and the bits (1
 * shl index) that both methods use, so the descriptor, serialize and deserialize must change
 * together.
 */
package app.backup

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Serializable(with = ConfigBackupEntry.EntrySerializer::class)
data class ConfigBackupEntry(
    @SerialName("serverUrl")
    val serverUrl: String = "",
    @SerialName("username")
    val username: String = "",
    @SerialName("encryptedPassword")
    val encryptedPassword: String = "",
    @SerialName("enableEncryption")
    val enableEncryption: Boolean = false,
    @SerialName("encryptedEncryptionPassword")
    val encryptedEncryptionPassword: String = "",
    // 自动备份配置
    @SerialName("autoBackupEnabled")
    val autoBackupEnabled: Boolean = false,
    // 自动填充已标记无效字段（字段签名）
    @SerialName("blockedFieldSignatures")
    val blockedFieldSignatures: List<AutofillBlockedFieldBackupEntry> = emptyList(),
    // 自动填充保存提示已忽略应用
    @SerialName("saveBlockedTargets")
    val saveBlockedTargets: List<String> = emptyList(),
    // 自动填充黑名单开关（可为 null）
    @SerialName("autofillBlacklistEnabled")
    val autofillBlacklistEnabled: Boolean? = null,
    // 自动填充禁用应用（可为 null）
    @SerialName("autofillBlacklistPackages")
    val autofillBlacklistPackages: List<String>? = null,
    // Mivera 保管库配置（缺失时默认为空列表）
    @SerialName("miveraVaults")
    val miveraVaults: List<MiveraVaultBackupEntry> = emptyList(),
) {
    /**
     * As the companion object, the serializer is reachable as ConfigBackupEntry.EntrySerializer,
     * which is the name the class annotation gives.
     */
    companion object EntrySerializer : KSerializer<ConfigBackupEntry> {
        /**
         * Every element is marked optional, so input that lacks any key still decodes, and
         * deserialize fills in the constructor default for it. The descriptor's serial name is
         * separate from the Kotlin class name.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("raltatix.ru.monica.utils.MonicaConfigBackupEntry") {
            // The position of each element call is its index: serverUrl is 0 and miveraVaults is
            // 10. Serialize and deserialize hard-code those numbers.
            element("serverUrl", String.serializer().descriptor, isOptional = true)
            element("username", String.serializer().descriptor, isOptional = true)
            element("encryptedPassword", String.serializer().descriptor, isOptional = true)
            element("enableEncryption", Boolean.serializer().descriptor, isOptional = true)
            element("encryptedEncryptionPassword", String.serializer().descriptor, isOptional = true)
            element("autoBackupEnabled", Boolean.serializer().descriptor, isOptional = true)
            element("blockedFieldSignatures", ListSerializer(AutofillBlockedFieldBackupEntry.serializer()).descriptor, isOptional = true)
            element("saveBlockedTargets", ListSerializer(String.serializer()).descriptor, isOptional = true)
            // The nullable descriptors for elements 8 and 9 let the input carry an explicit null,
            // unlike the other elements.
            element(
                "autofillBlacklistEnabled",
                Boolean.serializer().nullable.descriptor,
                isOptional = true
            )
            element(
                "autofillBlacklistPackages",
                ListSerializer(String.serializer()).nullable.descriptor,
                isOptional = true
            )
            element("miveraVaults", ListSerializer(MiveraVaultBackupEntry.serializer()).descriptor, isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: ConfigBackupEntry) {
            encoder.encodeStructure(descriptor) {
                // Each element is written when the format encodes defaults or when the value
                // differs from the default. With defaults off, an entry with serverUrl = "s" and
                // everything else at defaults produces only the serverUrl key.
                if (shouldEncodeElementDefault(descriptor, 0) || value.serverUrl != "") {
                    encodeStringElement(descriptor, 0, value.serverUrl)
                }
                if (shouldEncodeElementDefault(descriptor, 1) || value.username != "") {
                    encodeStringElement(descriptor, 1, value.username)
                }
                if (shouldEncodeElementDefault(descriptor, 2) || value.encryptedPassword != "") {
                    encodeStringElement(descriptor, 2, value.encryptedPassword)
                }
                // Booleans default to false, so with defaults off only a true value is written.
                if (shouldEncodeElementDefault(descriptor, 3) || value.enableEncryption) {
                    encodeBooleanElement(descriptor, 3, value.enableEncryption)
                }
                if (shouldEncodeElementDefault(descriptor, 4) || value.encryptedEncryptionPassword != "") {
                    encodeStringElement(descriptor, 4, value.encryptedEncryptionPassword)
                }
                if (shouldEncodeElementDefault(descriptor, 5) || value.autoBackupEnabled) {
                    encodeBooleanElement(descriptor, 5, value.autoBackupEnabled)
                }
                // Lists are compared by equality with an empty list, so any non-empty list is
                // written. An empty list is written only when the format encodes defaults.
                if (shouldEncodeElementDefault(descriptor, 6) || value.blockedFieldSignatures != emptyList<AutofillBlockedFieldBackupEntry>()) {
                    encodeSerializableElement(
                        descriptor,
                        6,
                        ListSerializer(AutofillBlockedFieldBackupEntry.serializer()),
                        value.blockedFieldSignatures
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 7) || value.saveBlockedTargets != emptyList<String>()) {
                    encodeSerializableElement(
                        descriptor,
                        7,
                        ListSerializer(String.serializer()),
                        value.saveBlockedTargets
                    )
                }
                // The default here is null, so a null value is left out. The output holds an
                // explicit null only when the format encodes defaults.
                if (shouldEncodeElementDefault(descriptor, 8) || value.autofillBlacklistEnabled != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        8,
                        Boolean.serializer(),
                        value.autofillBlacklistEnabled
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 9) || value.autofillBlacklistPackages != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        9,
                        ListSerializer(String.serializer()),
                        value.autofillBlacklistPackages
                    )
                }
                if (shouldEncodeElementDefault(descriptor, 10) || value.miveraVaults != emptyList<MiveraVaultBackupEntry>()) {
                    encodeSerializableElement(
                        descriptor,
                        10,
                        ListSerializer(MiveraVaultBackupEntry.serializer()),
                        value.miveraVaults
                    )
                }
            }
        }

        /**
         * Locals collect the decoded values and seen0 records which ones arrived. The constructor
         * call at the end then picks each value or its default, so a key missing from the input
         * and a key present with the default value give the same entry.
         */
        override fun deserialize(decoder: Decoder): ConfigBackupEntry {
            return decoder.decodeStructure(descriptor) {
                // A null local can't tell "not read" apart from "read as null" for elements 8 and
                // 9, which is why presence is kept in seen0 and not inferred from null.
                var serverUrl: String? = null
                var username: String? = null
                var encryptedPassword: String? = null
                var enableEncryption: Boolean? = null
                var encryptedEncryptionPassword: String? = null
                var autoBackupEnabled: Boolean? = null
                var blockedFieldSignatures: List<AutofillBlockedFieldBackupEntry>? = null
                var saveBlockedTargets: List<String>? = null
                var autofillBlacklistEnabled: Boolean? = null
                var autofillBlacklistPackages: List<String>? = null
                var miveraVaults: List<MiveraVaultBackupEntry>? = null
                // Tracks which elements were actually read. For example, 0x1 means serverUrl and
                // 0x400 means miveraVaults. The 11 elements use the low 11 bits of an Int.
                var seen0 = 0
                // Formats that report sequential decoding supply all elements in descriptor order
                // with none missing, so each one is read exactly once with no index lookup.
                if (decodeSequentially()) {
                    // Formats that decode sequentially deliver every element in order
                    serverUrl = decodeStringElement(descriptor, 0)
                    // Elements must be read in index order here, because the format gives no
                    // indices and just hands over the next value.
                    username = decodeStringElement(descriptor, 1)
                    encryptedPassword = decodeStringElement(descriptor, 2)
                    enableEncryption = decodeBooleanElement(descriptor, 3)
                    encryptedEncryptionPassword = decodeStringElement(descriptor, 4)
                    autoBackupEnabled = decodeBooleanElement(descriptor, 5)
                    blockedFieldSignatures = decodeSerializableElement(
                        descriptor,
                        6,
                        ListSerializer(AutofillBlockedFieldBackupEntry.serializer()),
                        null
                    )
                    saveBlockedTargets = decodeSerializableElement(
                        descriptor,
                        7,
                        ListSerializer(String.serializer()),
                        null
                    )
                    autofillBlacklistEnabled = decodeNullableSerializableElement(
                        descriptor,
                        8,
                        Boolean.serializer(),
                        null
                    )
                    autofillBlacklistPackages = decodeNullableSerializableElement(
                        descriptor,
                        9,
                        ListSerializer(String.serializer()),
                        null
                    )
                    miveraVaults = decodeSerializableElement(
                        descriptor,
                        10,
                        ListSerializer(MiveraVaultBackupEntry.serializer()),
                        null
                    )
                    // 0x7FF sets all eleven low bits, since in this branch every element was read.
                    seen0 = 0x7FF
                } else {
                    // The index-driven path serves formats such as JSON, where keys may come in
                    // any order and absent keys never appear.
                    var done = false
                    while (!done) {
                        // decodeElementIndex returns the index of the next element found in the
                        // input, or DECODE_DONE once the structure ends. Each case reads that
                        // element and sets its bit, 1 shl index.
                        when (val index = decodeElementIndex(descriptor)) {
                            0 -> {
                                serverUrl = decodeStringElement(descriptor, 0)
                                seen0 = seen0 or 0x1
                            }
                            1 -> {
                                username = decodeStringElement(descriptor, 1)
                                seen0 = seen0 or 0x2
                            }
                            2 -> {
                                encryptedPassword = decodeStringElement(descriptor, 2)
                                seen0 = seen0 or 0x4
                            }
                            3 -> {
                                enableEncryption = decodeBooleanElement(descriptor, 3)
                                seen0 = seen0 or 0x8
                            }
                            4 -> {
                                encryptedEncryptionPassword = decodeStringElement(descriptor, 4)
                                seen0 = seen0 or 0x10
                            }
                            5 -> {
                                autoBackupEnabled = decodeBooleanElement(descriptor, 5)
                                seen0 = seen0 or 0x20
                            }
                            6 -> {
                                // The element read so far, or null the first time, is passed as
                                // the previous value. This lets a collection serializer merge into
                                // it when a format delivers the same element more than once.
                                blockedFieldSignatures = decodeSerializableElement(
                                    descriptor,
                                    6,
                                    ListSerializer(AutofillBlockedFieldBackupEntry.serializer()),
                                    blockedFieldSignatures
                                )
                                seen0 = seen0 or 0x40
                            }
                            7 -> {
                                saveBlockedTargets = decodeSerializableElement(
                                    descriptor,
                                    7,
                                    ListSerializer(String.serializer()),
                                    saveBlockedTargets
                                )
                                seen0 = seen0 or 0x80
                            }
                            8 -> {
                                // An explicit null in the input still sets bit 0x100, and the
                                // field ends up null, the same as its default.
                                autofillBlacklistEnabled = decodeNullableSerializableElement(
                                    descriptor,
                                    8,
                                    Boolean.serializer(),
                                    autofillBlacklistEnabled
                                )
                                seen0 = seen0 or 0x100
                            }
                            9 -> {
                                autofillBlacklistPackages = decodeNullableSerializableElement(
                                    descriptor,
                                    9,
                                    ListSerializer(String.serializer()),
                                    autofillBlacklistPackages
                                )
                                seen0 = seen0 or 0x200
                            }
                            10 -> {
                                miveraVaults = decodeSerializableElement(
                                    descriptor,
                                    10,
                                    ListSerializer(MiveraVaultBackupEntry.serializer()),
                                    miveraVaults
                                )
                                seen0 = seen0 or 0x400
                            }
                            // Any index outside 0 to 10 means the decoder and the descriptor
                            // disagree, so decoding stops with an exception and no partial entry
                            // is returned.
                            CompositeDecoder.DECODE_DONE -> done = true
                            else -> throw SerializationException("Unknown element index $index")
                        }
                    }
                }
                // For input {"username":"u","enableEncryption":true}, seen0 is 0x2 or 0x8 = 0xA,
                // so username is "u" and enableEncryption is true, while serverUrl becomes "" and
                // miveraVaults becomes an empty list. A set bit means a non-nullable decoder
                // produced a value, so the !! holds for those elements. Elements 8 and 9 are
                // copied without !! because null is a valid decoded value for them.
                ConfigBackupEntry(
                    serverUrl = if ((seen0 and 0x1) != 0) serverUrl!! else "",
                    username = if ((seen0 and 0x2) != 0) username!! else "",
                    encryptedPassword = if ((seen0 and 0x4) != 0) encryptedPassword!! else "",
                    enableEncryption = if ((seen0 and 0x8) != 0) enableEncryption!! else false,
                    encryptedEncryptionPassword = if ((seen0 and 0x10) != 0) encryptedEncryptionPassword!! else "",
                    autoBackupEnabled = if ((seen0 and 0x20) != 0) autoBackupEnabled!! else false,
                    blockedFieldSignatures = if ((seen0 and 0x40) != 0) blockedFieldSignatures!! else emptyList(),
                    saveBlockedTargets = if ((seen0 and 0x80) != 0) saveBlockedTargets!! else emptyList(),
                    autofillBlacklistEnabled = if ((seen0 and 0x100) != 0) autofillBlacklistEnabled else null,
                    autofillBlacklistPackages = if ((seen0 and 0x200) != 0) autofillBlacklistPackages else null,
                    miveraVaults = if ((seen0 and 0x400) != 0) miveraVaults!! else emptyList(),
                )
            }
        }
    }
}
