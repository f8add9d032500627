/*
 * Immutable value object holding six per-action counts, with value equality, a sum and a
 * human-readable summary string. equals and hashCode both use all six fields, so two instances
 * with equal counts are interchangeable as map keys or set members.
 */
package app.mdbx.ui;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MdbxCommitActionCounts {
    private final int created;
    private final int updated;
    private final int moved;
    private final int copied;
    private final int deleted;
    private final int restored;

    public MdbxCommitActionCounts(int created, int updated, int moved, int copied, int deleted, int restored) {
        this.created = created;
        this.updated = updated;
        this.moved = moved;
        this.copied = copied;
        this.deleted = deleted;
        this.restored = restored;
    }

    public final int getCopied() {
        return this.copied;
    }

    public final int getCreated() {
        return this.created;
    }

    public final int getDeleted() {
        return this.deleted;
    }

    public final int getMoved() {
        return this.moved;
    }

    public final int getRestored() {
        return this.restored;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof MdbxCommitActionCounts)) {
            return false;
        }
        MdbxCommitActionCounts other = (MdbxCommitActionCounts) o;
        return this.created == other.created
                && this.updated == other.updated
                && this.moved == other.moved
                && this.copied == other.copied
                && this.deleted == other.deleted
                && this.restored == other.restored;
    }

    /**
     * Adds the six counts as int, so a very large total wraps around rather than failing, and
     * negative counts reduce the sum. Example: counts 3, 1, 0, 0, 2, 0 give 6.
     */
    public final int totalCount() {
        return this.created + this.updated + this.moved + this.copied + this.deleted + this.restored;
    }

    /**
     * Builds one label-plus-number entry for each count above zero, in the fixed order created,
     * updated, moved, copied, deleted, restored, then joins them with " · ". With created 2 and
     * deleted 1 the result is "新增 2 · 删除 1"; if every count is zero or negative the list is empty
     * and the result is an empty string. The limit of -1 means no truncation, so the "..." marker
     * is never appended.
     */
    public final String summary() {
        List L = CollectionsKt.createListBuilder();
        int i = this.created;
        if (i > 0) {
            L.add("新增 " + i);
        }
        int i2 = this.updated;
        if (i2 > 0) {
            L.add("修改 " + i2);
        }
        int i3 = this.moved;
        if (i3 > 0) {
            L.add("移动 " + i3);
        }
        int i4 = this.copied;
        if (i4 > 0) {
            L.add("复制 " + i4);
        }
        int i5 = this.deleted;
        if (i5 > 0) {
            L.add("删除 " + i5);
        }
        int i6 = this.restored;
        if (i6 > 0) {
            L.add("恢复 " + i6);
        }
        return CollectionsKt.joinToString(CollectionsKt.build(L), " · ", "", "", -1, "...", null);
    }

    @Override
    public int hashCode() {
        // Combines the six counts in field order with the usual multiply-by-31 scheme, using the
        // same fields that equals compares.
        int result = Integer.hashCode(this.created);
        result = result * 31 + Integer.hashCode(this.updated);
        result = result * 31 + Integer.hashCode(this.moved);
        result = result * 31 + Integer.hashCode(this.copied);
        result = result * 31 + Integer.hashCode(this.deleted);
        return result * 31 + Integer.hashCode(this.restored);
    }

    @Override
    public String toString() {
        return "MdbxCommitActionCounts(created=" + this.created + ", updated=" + this.updated + ", moved=" + this.moved
                + ", copied=" + this.copied + ", deleted=" + this.deleted + ", restored=" + this.restored + ")";
    }
}
