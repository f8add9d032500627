/*
 * Maps an ItemSnapshot to an MdbxRemoteObject by copying its path, size, etag, modification time
 * and id in the constructor's argument order.
 */
package app.backup;

public abstract class VaultMapper {

    public static final MdbxRemoteObject toRecord(ItemSnapshot itemSnapshot) {
        return buildRecord(itemSnapshot);
    }

    private static final MdbxRemoteObject buildRecord(ItemSnapshot itemSnapshot) {
        return new MdbxRemoteObject(itemSnapshot.getPath(), itemSnapshot.getSize(), itemSnapshot.getEtag(), itemSnapshot.getModifiedAt(), itemSnapshot.getId());
    }

}
