/*
 * Converts MdbxWriteCommand values to and from the byte layout carried in a RustBuffer across the
 * FFI boundary, as an FfiConverterRustBuffer implementation. Each variant is encoded as a 4-byte
 * Int tag from 1 to 19 followed by its fields in a fixed order, and each field is handled by
 * FfiConverterString, FfiConverterOptionalString or FfiConverterUInt. write emits the tag and
 * fields, allocationSize predicts how many bytes that takes, and read consumes the same sequence
 * back into a variant. The three methods share no state, so they stay compatible only because all
 * three use the same tag numbers and the same field orders.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A singleton with no fields: every method works only on the value or buffer passed to it.
 */
public object FfiConverterTypeMdbxWriteCommand: FfiConverterRustBuffer<MdbxWriteCommand> {
    /**
     * Decodes one command starting at the buffer's current position and leaves the position just
     * past its last field, so several values can be read back to back from one buffer. Fields are
     * read in the order write puts them. Reordering either side would assign strings to the wrong
     * fields rather than fail, because neighbouring fields share the same type.
     */
    override fun read(buf: ByteBuffer): MdbxWriteCommand {
        // The tag is consumed before a branch is chosen. Any unknown value, such as 0 or anything
        // above 19, falls to the else branch and throws, with the buffer already advanced by 4
        // bytes.
        return when(buf.getInt()) {
            1 -> MdbxWriteCommand.CreateProject(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // Has the same two leading strings as tag 1, followed by an optional string. Only the
            // tag tells the two layouts apart: a CreateProject payload read as tag 2 would take
            // the following bytes as the optional parent.
            2 -> MdbxWriteCommand.CreateProjectWithParent(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            3 -> MdbxWriteCommand.RenameProject(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // Tags 4 and 6 share an identical layout of one string followed by an optional string,
            // so only the tag distinguishes a move from a restore.
            4 -> MdbxWriteCommand.MoveProject(
                FfiConverterString.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            5 -> MdbxWriteCommand.DeleteProject(
                FfiConverterString.read(buf),
                )
            6 -> MdbxWriteCommand.RestoreProject(
                FfiConverterString.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            // Tags 7 and 8 carry the same five strings in the same order, so both decode
            // identically apart from the variant built. The arguments are passed positionally, so
            // the constructor's parameter order must be entryId, projectId, entryType, title,
            // payloadJson, as write puts them.
            7 -> MdbxWriteCommand.CreateEntry(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            8 -> MdbxWriteCommand.UpdateEntry(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // Tags 9 and 10 likewise share a two-string layout of entryId followed by projectId.
            9 -> MdbxWriteCommand.DeleteEntry(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            10 -> MdbxWriteCommand.RestoreEntry(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            11 -> MdbxWriteCommand.MoveEntry(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // The numeric field comes last here. FfiConverterUInt reads it after five strings, so
            // its offset depends on the encoded length of every string before it.
            12 -> MdbxWriteCommand.CreateObjectRelation(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterUInt.read(buf),
                )
            13 -> MdbxWriteCommand.UpdateObjectRelation(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterUInt.read(buf),
                )
            14 -> MdbxWriteCommand.DeleteObjectRelation(
                FfiConverterString.read(buf),
                )
            // Four strings and then the UInt, whereas tag 12 has five strings before its UInt.
            15 -> MdbxWriteCommand.CreateObjectLabel(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterUInt.read(buf),
                )
            16 -> MdbxWriteCommand.UpdateObjectLabel(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterUInt.read(buf),
                )
            17 -> MdbxWriteCommand.DeleteObjectLabel(
                FfiConverterString.read(buf),
                )
            // Three strings in the order assignmentId, objectId, labelId, matching write for tag
            // 18.
            18 -> MdbxWriteCommand.AssignObjectLabel(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            19 -> MdbxWriteCommand.RemoveObjectLabelAssignment(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Returns the byte count write will need for value: 4 for the Int tag plus the size each
     * field's converter reports. This when expression has no else branch, so it compiles only
     * while every variant is matched, and adding a variant forces a new branch here. The figure
     * must never be smaller than what write actually puts, because writing past a ByteBuffer's
     * limit throws. For example, DeleteProject is 4 plus the size reported for projectId, and
     * MoveEntry is 4 plus the sizes of its three strings.
     */
    override fun allocationSize(value: MdbxWriteCommand): ULong = when(value) {
        is MdbxWriteCommand.CreateProject -> (
            4UL
            + FfiConverterString.allocationSize(value.`projectId`)
            + FfiConverterString.allocationSize(value.`title`)
        )
        is MdbxWriteCommand.CreateProjectWithParent -> (
            4UL
            + FfiConverterString.allocationSize(value.`projectId`)
            + FfiConverterString.allocationSize(value.`title`)
            + FfiConverterOptionalString.allocationSize(value.`parentProjectId`)
        )
        is MdbxWriteCommand.RenameProject -> (
            4UL
            + FfiConverterString.allocationSize(value.`projectId`)
            + FfiConverterString.allocationSize(value.`title`)
        )
        is MdbxWriteCommand.MoveProject -> (
            4UL
            + FfiConverterString.allocationSize(value.`projectId`)
            + FfiConverterOptionalString.allocationSize(value.`parentProjectId`)
        )
        is MdbxWriteCommand.DeleteProject -> (
            4UL
            + FfiConverterString.allocationSize(value.`projectId`)
        )
        is MdbxWriteCommand.RestoreProject -> (
            4UL
            + FfiConverterString.allocationSize(value.`projectId`)
            + FfiConverterOptionalString.allocationSize(value.`parentProjectId`)
        )
        is MdbxWriteCommand.CreateEntry -> (
            4UL
            + FfiConverterString.allocationSize(value.`entryId`)
            + FfiConverterString.allocationSize(value.`projectId`)
            + FfiConverterString.allocationSize(value.`entryType`)
            + FfiConverterString.allocationSize(value.`title`)
            + FfiConverterString.allocationSize(value.`payloadJson`)
        )
        is MdbxWriteCommand.UpdateEntry -> (
            4UL
            + FfiConverterString.allocationSize(value.`entryId`)
            + FfiConverterString.allocationSize(value.`projectId`)
            + FfiConverterString.allocationSize(value.`entryType`)
            + FfiConverterString.allocationSize(value.`title`)
            + FfiConverterString.allocationSize(value.`payloadJson`)
        )
        is MdbxWriteCommand.DeleteEntry -> (
            4UL
            + FfiConverterString.allocationSize(value.`entryId`)
            + FfiConverterString.allocationSize(value.`projectId`)
        )
        is MdbxWriteCommand.RestoreEntry -> (
            4UL
            + FfiConverterString.allocationSize(value.`entryId`)
            + FfiConverterString.allocationSize(value.`projectId`)
        )
        is MdbxWriteCommand.MoveEntry -> (
            4UL
            + FfiConverterString.allocationSize(value.`entryId`)
            + FfiConverterString.allocationSize(value.`projectId`)
            + FfiConverterString.allocationSize(value.`targetProjectId`)
        )
        is MdbxWriteCommand.CreateObjectRelation -> (
            4UL
            + FfiConverterString.allocationSize(value.`relationId`)
            + FfiConverterString.allocationSize(value.`sourceObjectId`)
            + FfiConverterString.allocationSize(value.`targetObjectId`)
            + FfiConverterString.allocationSize(value.`relationKind`)
            + FfiConverterString.allocationSize(value.`payloadJson`)
            + FfiConverterUInt.allocationSize(value.`payloadSchemaVersion`)
        )
        is MdbxWriteCommand.UpdateObjectRelation -> (
            4UL
            + FfiConverterString.allocationSize(value.`relationId`)
            + FfiConverterString.allocationSize(value.`relationKind`)
            + FfiConverterString.allocationSize(value.`payloadJson`)
            + FfiConverterUInt.allocationSize(value.`payloadSchemaVersion`)
        )
        is MdbxWriteCommand.DeleteObjectRelation -> (
            4UL
            + FfiConverterString.allocationSize(value.`relationId`)
        )
        is MdbxWriteCommand.CreateObjectLabel -> (
            4UL
            + FfiConverterString.allocationSize(value.`labelId`)
            + FfiConverterString.allocationSize(value.`collectionId`)
            + FfiConverterString.allocationSize(value.`name`)
            + FfiConverterString.allocationSize(value.`payloadJson`)
            + FfiConverterUInt.allocationSize(value.`payloadSchemaVersion`)
        )
        is MdbxWriteCommand.UpdateObjectLabel -> (
            4UL
            + FfiConverterString.allocationSize(value.`labelId`)
            + FfiConverterString.allocationSize(value.`name`)
            + FfiConverterString.allocationSize(value.`payloadJson`)
            + FfiConverterUInt.allocationSize(value.`payloadSchemaVersion`)
        )
        is MdbxWriteCommand.DeleteObjectLabel -> (
            4UL
            + FfiConverterString.allocationSize(value.`labelId`)
        )
        is MdbxWriteCommand.AssignObjectLabel -> (
            4UL
            + FfiConverterString.allocationSize(value.`assignmentId`)
            + FfiConverterString.allocationSize(value.`objectId`)
            + FfiConverterString.allocationSize(value.`labelId`)
        )
        is MdbxWriteCommand.RemoveObjectLabelAssignment -> (
            4UL
            + FfiConverterString.allocationSize(value.`assignmentId`)
        )
    }

    /**
     * Encodes value at the buffer's current position and advances the position by the bytes
     * written, so the buffer needs at least allocationSize(value) bytes remaining. Each branch
     * writes its tag first, then its fields in exactly the order read consumes them.
     */
    override fun write(value: MdbxWriteCommand, buf: ByteBuffer) {
        when(value) {
            is MdbxWriteCommand.CreateProject -> {
                // Tag numbers here must equal the ones read switches on, and 1 is CreateProject.
                buf.putInt(1)
                FfiConverterString.write(value.`projectId`, buf)
                FfiConverterString.write(value.`title`, buf)
            }
            is MdbxWriteCommand.CreateProjectWithParent -> {
                buf.putInt(2)
                FfiConverterString.write(value.`projectId`, buf)
                FfiConverterString.write(value.`title`, buf)
                // The nullable parent goes through FfiConverterOptionalString rather than
                // FfiConverterString, matching the optional read for tag 2 and the optional size
                // term in allocationSize.
                FfiConverterOptionalString.write(value.`parentProjectId`, buf)
            }
            is MdbxWriteCommand.RenameProject -> {
                buf.putInt(3)
                FfiConverterString.write(value.`projectId`, buf)
                FfiConverterString.write(value.`title`, buf)
            }
            is MdbxWriteCommand.MoveProject -> {
                buf.putInt(4)
                FfiConverterString.write(value.`projectId`, buf)
                FfiConverterOptionalString.write(value.`parentProjectId`, buf)
            }
            is MdbxWriteCommand.DeleteProject -> {
                buf.putInt(5)
                FfiConverterString.write(value.`projectId`, buf)
            }
            is MdbxWriteCommand.RestoreProject -> {
                buf.putInt(6)
                FfiConverterString.write(value.`projectId`, buf)
                FfiConverterOptionalString.write(value.`parentProjectId`, buf)
            }
            is MdbxWriteCommand.CreateEntry -> {
                buf.putInt(7)
                FfiConverterString.write(value.`entryId`, buf)
                FfiConverterString.write(value.`projectId`, buf)
                FfiConverterString.write(value.`entryType`, buf)
                FfiConverterString.write(value.`title`, buf)
                FfiConverterString.write(value.`payloadJson`, buf)
            }
            is MdbxWriteCommand.UpdateEntry -> {
                buf.putInt(8)
                FfiConverterString.write(value.`entryId`, buf)
                FfiConverterString.write(value.`projectId`, buf)
                FfiConverterString.write(value.`entryType`, buf)
                FfiConverterString.write(value.`title`, buf)
                FfiConverterString.write(value.`payloadJson`, buf)
            }
            is MdbxWriteCommand.DeleteEntry -> {
                buf.putInt(9)
                FfiConverterString.write(value.`entryId`, buf)
                FfiConverterString.write(value.`projectId`, buf)
            }
            is MdbxWriteCommand.RestoreEntry -> {
                buf.putInt(10)
                FfiConverterString.write(value.`entryId`, buf)
                FfiConverterString.write(value.`projectId`, buf)
            }
            is MdbxWriteCommand.MoveEntry -> {
                buf.putInt(11)
                FfiConverterString.write(value.`entryId`, buf)
                FfiConverterString.write(value.`projectId`, buf)
                // targetProjectId is written after projectId. Swapping these two lines would swap
                // the two projects on decode without any error, since both are plain strings.
                FfiConverterString.write(value.`targetProjectId`, buf)
            }
            is MdbxWriteCommand.CreateObjectRelation -> {
                buf.putInt(12)
                FfiConverterString.write(value.`relationId`, buf)
                FfiConverterString.write(value.`sourceObjectId`, buf)
                FfiConverterString.write(value.`targetObjectId`, buf)
                FfiConverterString.write(value.`relationKind`, buf)
                FfiConverterString.write(value.`payloadJson`, buf)
                // payloadSchemaVersion is written last, after payloadJson, mirroring the read for
                // tag 12 and the order of terms summed in allocationSize.
                FfiConverterUInt.write(value.`payloadSchemaVersion`, buf)
            }
            is MdbxWriteCommand.UpdateObjectRelation -> {
                buf.putInt(13)
                FfiConverterString.write(value.`relationId`, buf)
                FfiConverterString.write(value.`relationKind`, buf)
                FfiConverterString.write(value.`payloadJson`, buf)
                // Tag 13 carries relationId, relationKind, payloadJson and payloadSchemaVersion,
                // but not the sourceObjectId and targetObjectId that tag 12 includes.
                FfiConverterUInt.write(value.`payloadSchemaVersion`, buf)
            }
            is MdbxWriteCommand.DeleteObjectRelation -> {
                buf.putInt(14)
                FfiConverterString.write(value.`relationId`, buf)
            }
            is MdbxWriteCommand.CreateObjectLabel -> {
                buf.putInt(15)
                FfiConverterString.write(value.`labelId`, buf)
                FfiConverterString.write(value.`collectionId`, buf)
                FfiConverterString.write(value.`name`, buf)
                FfiConverterString.write(value.`payloadJson`, buf)
                FfiConverterUInt.write(value.`payloadSchemaVersion`, buf)
            }
            is MdbxWriteCommand.UpdateObjectLabel -> {
                buf.putInt(16)
                FfiConverterString.write(value.`labelId`, buf)
                FfiConverterString.write(value.`name`, buf)
                FfiConverterString.write(value.`payloadJson`, buf)
                // Tag 16 has no collectionId, unlike tag 15, so its layout is three strings
                // followed by the UInt.
                FfiConverterUInt.write(value.`payloadSchemaVersion`, buf)
            }
            is MdbxWriteCommand.DeleteObjectLabel -> {
                buf.putInt(17)
                FfiConverterString.write(value.`labelId`, buf)
            }
            is MdbxWriteCommand.AssignObjectLabel -> {
                buf.putInt(18)
                FfiConverterString.write(value.`assignmentId`, buf)
                FfiConverterString.write(value.`objectId`, buf)
                FfiConverterString.write(value.`labelId`, buf)
            }
            is MdbxWriteCommand.RemoveObjectLabelAssignment -> {
                // 19 is the highest tag in use. A new variant would need the next unused number in
                // this method, in read, and a matching branch in allocationSize.
                buf.putInt(19)
                FfiConverterString.write(value.`assignmentId`, buf)
            }
        }
    }
}
