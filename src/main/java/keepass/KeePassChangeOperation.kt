/*
 * Lists the kinds of KeePass change an operation can carry, with predicates that sort them into
 * attachment, group-tree and structural categories; these overlap, since both group-tree kinds
 * also count as structural.
 */
package keepass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps encoded values stable even if the enum's package or class name
 * changes.
 */
@Serializable
@SerialName("raltatix.ru.monica.keepass.KeePassChangeOperation")
enum class KeePassChangeOperation {
    CREATE_ENTRY,
    FIELD_PATCH,
    MOVE_ENTRY,
    MOVE_TO_RECYCLE_BIN,
    RESTORE_FROM_RECYCLE_BIN,
    PERMANENT_DELETE,
    ADD_ATTACHMENT,
    REMOVE_ATTACHMENT,
    CREATE_GROUP,
    RENAME_GROUP,
    DELETE_GROUP,
    MOVE_GROUP,
    CREATE_GROUP_TREE,
    DELETE_GROUP_TREE;

    fun isAttachmentChange(): Boolean =
        this == ADD_ATTACHMENT || this == REMOVE_ATTACHMENT

    fun isGroupTreeChange(): Boolean =
        this == CREATE_GROUP_TREE || this == DELETE_GROUP_TREE

    /**
     * Structural covers every constant except CREATE_ENTRY, FIELD_PATCH and the two attachment
     * kinds; the set is rebuilt on each call.
     */
    fun isStructuralChange(): Boolean =
        this in setOf(
            MOVE_ENTRY,
            MOVE_TO_RECYCLE_BIN,
            RESTORE_FROM_RECYCLE_BIN,
            PERMANENT_DELETE,
            CREATE_GROUP,
            RENAME_GROUP,
            DELETE_GROUP,
            MOVE_GROUP,
            CREATE_GROUP_TREE,
            DELETE_GROUP_TREE
        )
}
