/*
 * Decodes protobuf-encoded chat payloads into chat lists, single chat entries, group snapshots,
 * invites and bans. Each public entry point wraps the bytes in a ProtoReader, picks fields by
 * number and opens a nested reader for each embedded message. buildSnapshot in turn calls
 * parseChatSettings, parseGroupInfo and the role comparators. No state is kept between calls.
 * Several missing or negative numbers fall back to zero, and records that lack a required id or
 * name are dropped instead of failing the whole list.
 */
package app.delivery

import steam.ProtoReader
import steam.SteamProtoField
import steam.chat.ChatMessages
import valberia.ChatInfo
import valberia.ChatSnapshot
import valberia.ValbeRiaBan
import valberia.ValbeRiaInvite
import valberia.ValbeRiaMember
import valberia.ValbeRiaRole
import valberia.ValbeRiaRoleActions

object ChatParser {
    /**
     * Each repeated field 1 that carries bytes is one chat; parseChat rejects blank names, so the
     * result can be shorter than the field count.
     */
    fun parseChats(payload: ByteArray): List<ChatInfo> =
        ProtoReader(payload).fields()
            .filter { it.number == 1 && it.bytes != null }
            .mapNotNull { field -> parseChat(field.bytes!!) }

    fun parseChatEntry(payload: ByteArray, effectTime: Long, chatId: String): ChatInfo? {
        val fields = ProtoReader(payload).fieldsByNumber()
        val name = fields[1]?.string?.takeIf { it.isNotBlank() } ?: return null
        // Field 2 is an offset in seconds added to effectTime in milliseconds: effectTime 5000
        // with field 2 = 3 gives 8000, and an absent or negative field leaves effectTime
        // unchanged.
        val sortTime = effectTime + (fields[2]?.varint?.coerceAtLeast(0L) ?: 0L) * 1000L
        return ChatInfo(
            name = name,
            sort = sortTime,
            stickyInstanceId = chatId
        )
    }

    fun parseSnapshot(payload: ByteArray, effectTime: Long): ChatSnapshot {
        val fields = ProtoReader(payload).fieldsByNumber()
        // Only field 1 of the outer message is unpacked; without it the state list is empty and
        // the snapshot has no description, members, bans or roles.
        val stateFields = fields[1]?.bytes?.let { ProtoReader(it).fields() }.orEmpty()
        return buildSnapshot(stateFields, effectTime)
    }

    fun parseMembers(payload: ByteArray): List<ValbeRiaInvite> =
        ProtoReader(payload).fields()
            .filter { it.number == 1 && it.bytes != null }
            .mapNotNull { field ->
                val fields = ProtoReader(field.bytes!!).fieldsByNumber()
                // A missing or zero first user id drops the whole invite, while a missing second
                // id becomes an empty string.
                val userA = fields[1]?.varint?.takeIf { it > 0L }?.let { ChatMessages.toSteamId(it) } ?: return@mapNotNull null
                val userB = fields[2]?.varint?.takeIf { it > 0L }?.let { ChatMessages.toSteamId(it) }.orEmpty()
                val ruleset = fields[3]?.varint?.coerceAtLeast(0L) ?: 0L
                ValbeRiaInvite(userA, userB, ruleset)
            }

    fun parseMediaEntries(payload: ByteArray): List<ValbeRiaBan> =
        ProtoReader(payload).fields()
            .filter { it.number == 1 && it.bytes != null }
            .mapNotNull { field ->
                val fields = ProtoReader(field.bytes!!).fieldsByNumber()
                // Same rule as invites: the actor is required, and the target falls back to an
                // empty string.
                val actor = fields[1]?.varint?.takeIf { it > 0L }?.let { ChatMessages.toSteamId(it) } ?: return@mapNotNull null
                val target = fields[2]?.varint?.takeIf { it > 0L }?.let { ChatMessages.toSteamId(it) }.orEmpty()
                val timeMs = fields[3]?.varint?.coerceAtLeast(0L) ?: 0L
                val motd = fields[4]?.string.orEmpty()
                ValbeRiaBan(actor, target, timeMs, motd)
            }

    private fun parseChat(bytes: ByteArray): ChatInfo? {
        val fields = ProtoReader(bytes).fieldsByNumber()
        val name = fields[1]?.string?.takeIf { it.isNotBlank() } ?: return null
        // A blank or absent value becomes an empty string rather than dropping the chat.
        val sticky = fields[2]?.fixed64String?.takeIf { it.isNotBlank() } ?: ""
        val updatedTime = fields[3]?.varint?.coerceAtLeast(0L) ?: 0L
        // Values below 10^10 are taken as seconds and turned into milliseconds.
        val updatedMs = when {
            updatedTime <= 0L -> 0L
            // Worked case: 1_500 becomes 1_500_000, while 20_000_000_000 is already at or above
            // the threshold and is kept as is.
            updatedTime < 10_000_000_000L -> updatedTime * 1000L
            else -> updatedTime
        }
        // An absent field gives an empty string, but a present field without a varint gives "0".
        val displayName = fields[4]?.let { fieldToUnsignedString(it) }.orEmpty()
        return ChatInfo(name, sticky, updatedMs, displayName)
    }

    private fun buildSnapshot(state: List<SteamProtoField>, effectTime: Long): ChatSnapshot {
        val advertField = state.firstOrNull { it.number == 1 && it.bytes != null }
        val advertBytes = advertField?.bytes
        val advertFields = advertBytes?.let { ProtoReader(it).fields() }.orEmpty()
        // The description comes from field 1 of the first field-1 submessage, written as an
        // unsigned number.
        val description = advertFields.firstOrNull { it.number == 1 }
            ?.let { fieldToUnsignedString(it) }
            .orEmpty()

        val roleActions = advertFields
            .filter { it.number == 19 && it.bytes != null }
            .mapNotNull { field -> parseChatSettings(field.bytes!!) }
        // If two entries share a roleId, associateBy keeps the last one.
        val roleActionsById = roleActions.associateBy { it.roleId }

        val roles = advertFields
            .filter { it.number == 18 && it.bytes != null }
            .mapNotNull { field ->
                val fields = ProtoReader(field.bytes!!).fieldsByNumber()
                // fieldToUnsignedString never returns a blank string, so a role is dropped only
                // when field 1 is absent. A present non-varint field yields the id "0".
                val roleId = fields[1]?.let { fieldToUnsignedString(it) }?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                val roleName = fields[2]?.string?.takeIf { it.isNotBlank() } ?: "Role"
                val sort = fields[3]?.varintInt() ?: 0
                ValbeRiaRole(
                    roleId = roleId,
                    name = roleName,
                    ordinal = sort,
                    actions = roleActionsById[roleId]
                )
            }
            .sortedWith(ChainedComparator(NameComparator()))

        val userStates = state
            .filter { it.number == 2 && it.bytes != null }
            .mapNotNull { parseGroupInfo(it.bytes!!) }

        // Ban entries go through the same decoder as members, so they come back as ValbeRiaMember
        // records.
        val banEntries = state
            .filter { it.number == 7 && it.bytes != null }
            .mapNotNull { parseGroupInfo(it.bytes!!) }

        return ChatSnapshot(
            description = description,
            members = userStates,
            bans = banEntries,
            roles = roles,
            updatedAt = effectTime
        )
    }

    private fun parseGroupInfo(bytes: ByteArray): ValbeRiaMember? {
        val fields = ProtoReader(bytes).fields()
        // Reads the plain field list instead of fieldsByNumber because field 7 can repeat; other
        // fields use their first occurrence.
        val userId = fields.firstOrNull { it.number == 1 }?.varint?.takeIf { it > 0L } ?: return null
        val roles = fields
            .filter { it.number == 7 }
            .flatMap { field ->
                when (field.wireType) {
                    WIRE_TYPE_VARINT -> listOf(fieldToUnsignedString(field))
                    WIRE_TYPE_LENGTH_DELIMITED -> {
                        ProtoReader.readPackedVarints(field.bytes ?: byteArrayOf())
                            .map { java.lang.Long.toUnsignedString(it) }
                    }
                    else -> emptyList()
                }
            }
            .toList()

        val flags = fields.firstOrNull { it.number == 3 }?.varintInt() ?: 0
        val state = fields.firstOrNull { it.number == 4 }?.varintInt() ?: 0
        val updated = fields.firstOrNull { it.number == 6 }?.varint?.coerceAtLeast(0L) ?: 0L
        // Field 3 becomes state, field 4 becomes rank and field 6 becomes kickExpiresAt, clamped
        // at zero.
        return ValbeRiaMember(
            steamId = ChatMessages.toSteamId(userId),
            state = flags,
            rank = state,
            roleIds = roles,
            kickExpiresAt = updated
        )
    }

    private fun parseChatSettings(bytes: ByteArray): ValbeRiaRoleActions? {
        val fields = ProtoReader(bytes).fieldsByNumber()
        val roleId = fields[1]?.let { fieldToUnsignedString(it) }?.takeIf { it.isNotBlank() } ?: return null
        // Every flag except canChat and canViewHistory is false unless its field is present and
        // true.
        return ValbeRiaRoleActions(
            roleId = roleId,
            canCreateRenameDeleteChannel = fields[2]?.boolean == true,
            canKick = fields[3]?.boolean == true,
            canBan = fields[4]?.boolean == true,
            canInvite = fields[5]?.boolean == true,
            canChangeGroupMetadata = fields[6]?.boolean == true,
            // These two default to allowed when the field is absent.
            canChat = fields[7]?.boolean != false,
            canViewHistory = fields[8]?.boolean != false,
            canChangeGroupRoles = fields[9]?.boolean == true,
            canChangeUserRoles = fields[10]?.boolean == true,
            canMentionAll = fields[11]?.boolean == true,
            canSetWatchingBroadcast = fields[12]?.boolean == true
        )
    }

    /**
     * An absent varint gives "0"; the unsigned form keeps large ids positive, so -1 becomes
     * 18446744073709551615.
     */
    private fun fieldToUnsignedString(field: SteamProtoField): String =
        java.lang.Long.toUnsignedString(field.varint ?: 0L)

    private const val WIRE_TYPE_VARINT = 0
    private const val WIRE_TYPE_LENGTH_DELIMITED = 2

    /**
     * Orders roles by ordinal only, ascending.
     */
    private class NameComparator : Comparator<ValbeRiaRole> {
        override fun compare(a: ValbeRiaRole, b: ValbeRiaRole): Int = a.ordinal.compareTo(b.ordinal)
    }

    private class ChainedComparator(
        private val base: Comparator<ValbeRiaRole>
    ) : Comparator<ValbeRiaRole> {
        override fun compare(a: ValbeRiaRole, b: ValbeRiaRole): Int {
            val primary = base.compare(a, b)
            // Falling back to roleId gives a total order, so roles with equal ordinals still sort
            // in a fixed order.
            return if (primary != 0) primary else a.roleId.compareTo(b.roleId)
        }
    }
}
