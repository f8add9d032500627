/*
 * Records how one object changed in one commit: its identity and storage path, its title, payload
 * preview and deleted flag before and after, the names of the changed fields, and when the change
 * was made. Equality, hash and text form each cover all fourteen properties. The previous-side
 * values and the extra text fields are nullable, while the current deleted flag is a plain
 * Boolean.
 */
package app.vault3

class CommitDiff(
    /**
     * Commit id.
     */

    val commitId: String,
    /**
     * Object type.
     */

    val objectType: String,
    /**
     * Object id.
     */

    val objectId: String,
    /**
     * Display title.
     */

    val displayTitle: String?,
    /**
     * Storage path.
     */

    val storagePath: String?,
    /**
     * Previous title.
     */

    val previousTitle: String?,
    /**
     * Current title.
     */

    val currentTitle: String?,
    /**
     * Previous payload preview.
     */

    val previousPayloadPreview: String?,
    /**
     * Current payload preview.
     */

    val currentPayloadPreview: String?,
    /**
     * Previous deleted.
     */

    val previousDeleted: Boolean?,
    /**
     * Current deleted.
     */

    val currentDeleted: Boolean,
    /**
     * Changed fields.
     */

    val changedFields: MutableList<String>,
    /**
     * Created at.
     */

    val createdAt: String,
    /**
     * Content type.
     */

    val contentType: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitDiff) return false
        // Nullable properties compare with ==, which counts two nulls as equal and a null against
        // a value as different. This matches the hash below, which maps null to 0.
        return commitId == other.commitId &&
            objectType == other.objectType &&
            objectId == other.objectId &&
            displayTitle == other.displayTitle &&
            storagePath == other.storagePath &&
            previousTitle == other.previousTitle &&
            currentTitle == other.currentTitle &&
            previousPayloadPreview == other.previousPayloadPreview &&
            currentPayloadPreview == other.currentPayloadPreview &&
            previousDeleted == other.previousDeleted &&
            currentDeleted == other.currentDeleted &&
            changedFields == other.changedFields &&
            createdAt == other.createdAt &&
            contentType == other.contentType
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash, in
        // declaration order. For example, hashes 1 and 2 for the first two properties give 31*1+2
        // = 33. Reordering the steps changes every hash.
        var result = commitId.hashCode()
        result = 31 * result + objectType.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + (displayTitle?.hashCode() ?: 0)
        result = 31 * result + (storagePath?.hashCode() ?: 0)
        result = 31 * result + (previousTitle?.hashCode() ?: 0)
        result = 31 * result + (currentTitle?.hashCode() ?: 0)
        result = 31 * result + (previousPayloadPreview?.hashCode() ?: 0)
        result = 31 * result + (currentPayloadPreview?.hashCode() ?: 0)
        // previousDeleted has three states: null hashes to 0, false to 1237 and true to 1231.
        result = 31 * result + (previousDeleted?.hashCode() ?: 0)
        result = 31 * result + currentDeleted.hashCode()
        // changedFields is mutable and hashed by its contents, so changing it after the diff is
        // used as a hash key leaves that key unfindable.
        result = 31 * result + changedFields.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (contentType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MdbxCommitDiff(commitId=$commitId, objectType=$objectType, objectId=$objectId" +
            ", displayTitle=$displayTitle, storagePath=$storagePath, previousTitle=$previousTitle" +
            ", currentTitle=$currentTitle, previousPayloadPreview=$previousPayloadPreview" +
            ", currentPayloadPreview=$currentPayloadPreview, previousDeleted=$previousDeleted" +
            ", currentDeleted=$currentDeleted, changedFields=$changedFields, createdAt=$createdAt" +
            ", contentType=$contentType)"
}
