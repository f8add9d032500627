/*
 * Defines a closed set of write requests for projects, entries, object labels, label assignments
 * and object relations, each one a data class that only carries values: string ids, titles, JSON
 * payload text and, for labels and relations, an unsigned schema version. Nothing here validates
 * or applies a command. A consumer branches on the variant, and because the class is sealed, a
 * `when` over it can cover every case without an else branch.
 */
package uniffi.mdbx_ffi

sealed class MdbxWriteCommand {
    data class CreateProject(
        val projectId: String,
        val title: String) : MdbxWriteCommand() {
        /**
         * An empty companion object gives the type a name that extension functions can be declared
         * on; every variant and the sealed parent have one.
         */
        companion object
    }
    
    /**
     * parentProjectId may be null here and in RestoreProject and MoveProject, while CreateProject
     * has no parent field at all.
     */
    data class CreateProjectWithParent(
        val projectId: String,
        val title: String,
        val parentProjectId: String?) : MdbxWriteCommand() {
        companion object
    }
    
    data class RenameProject(
        val projectId: String,
        val title: String) : MdbxWriteCommand() {
        companion object
    }
    
    data class DeleteProject(
        val projectId: String) : MdbxWriteCommand() {
        companion object
    }
    
    data class RestoreProject(
        val projectId: String,
        val parentProjectId: String?) : MdbxWriteCommand() {
        companion object
    }
    
    data class MoveProject(
        val projectId: String,
        val parentProjectId: String?) : MdbxWriteCommand() {
        companion object
    }
    
    data class CreateEntry(
        val entryId: String,
        val projectId: String,
        val entryType: String,
        val title: String,
        val payloadJson: String) : MdbxWriteCommand() {
        companion object
    }
    
    data class UpdateEntry(
        val entryId: String,
        val projectId: String,
        val entryType: String,
        val title: String,
        val payloadJson: String) : MdbxWriteCommand() {
        companion object
    }
    
    /**
     * The entry's current projectId travels along with targetProjectId, so a handler gets both the
     * source and the destination from one command.
     */
    data class MoveEntry(
        val entryId: String,
        val projectId: String,
        val targetProjectId: String) : MdbxWriteCommand() {
        companion object
    }
    
    data class DeleteEntry(
        val entryId: String,
        val projectId: String) : MdbxWriteCommand() {
        companion object
    }
    
    data class RestoreEntry(
        val entryId: String,
        val projectId: String) : MdbxWriteCommand() {
        companion object
    }
    
    /**
     * payloadSchemaVersion is an unsigned 32-bit value, ranging from 0 to 4294967295, so it can
     * never be negative.
     */
    data class CreateObjectLabel(
        val labelId: String,
        val collectionId: String,
        val name: String,
        val payloadJson: String,
        val payloadSchemaVersion: kotlin.UInt) : MdbxWriteCommand() {
        companion object
    }
    
    /**
     * No collectionId field exists, so a label's collection cannot be changed through this
     * command.
     */
    data class UpdateObjectLabel(
        val labelId: String,
        val name: String,
        val payloadJson: String,
        val payloadSchemaVersion: kotlin.UInt) : MdbxWriteCommand() {
        companion object
    }
    
    data class DeleteObjectLabel(
        val labelId: String) : MdbxWriteCommand() {
        companion object
    }
    
    data class AssignObjectLabel(
        val assignmentId: String,
        val objectId: String,
        val labelId: String) : MdbxWriteCommand() {
        companion object
    }
    
    data class RemoveObjectLabelAssignment(
        val assignmentId: String) : MdbxWriteCommand() {
        companion object
    }
    
    data class CreateObjectRelation(
        val relationId: String,
        val sourceObjectId: String,
        val targetObjectId: String,
        val relationKind: String,
        val payloadJson: String,
        val payloadSchemaVersion: kotlin.UInt) : MdbxWriteCommand() {
        companion object
    }
    
    /**
     * Only the kind and the payload are updatable; the source and target object ids are fixed at
     * creation.
     */
    data class UpdateObjectRelation(
        val relationId: String,
        val relationKind: String,
        val payloadJson: String,
        val payloadSchemaVersion: kotlin.UInt) : MdbxWriteCommand() {
        companion object
    }
    
    data class DeleteObjectRelation(
        val relationId: String) : MdbxWriteCommand() {
        companion object
    }
    
    companion object
}
