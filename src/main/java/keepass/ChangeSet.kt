package keepass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rb.KeePassFieldChangePatch

/**
 * The payload of a pending KeePass change ([KeePassPendingChange.payloadJson]): what to do
 * ([operation]) to which entry or group, with the patch the operation needs: the new entry, the field
 * patch, the attachments, the auto-type settings, the custom data, or the target group of a move.
 */
@Serializable
@SerialName("raltatix.ru.monica.keepass.ChangeSet")
data class ChangeSet(
    val changeId: String,
    val operation: KeePassChangeOperation,
    val target: KeePassChangeTarget,
    val entryUuid: String? = null,
    val createEntry: KeePassEntryCreatePatch? = null,
    val fieldPatch: KeePassFieldChangePatch? = null,
    val attachments: List<KeePassAttachmentChangePatch> = emptyList(),
    val autoType: KeePassAutoTypePatch? = null,
    val customData: List<KeePassCustomDataPatch> = emptyList(),
    val targetGroupPath: String? = null,
    val targetGroupUuid: String? = null,
    val groupName: String? = null,
)
