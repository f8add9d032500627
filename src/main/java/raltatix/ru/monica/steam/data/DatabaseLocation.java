/*
 * Models where a database lives as one of two value types: a single shared local location, or an
 * Mdbx location identified by a numeric database id. Each type defines equals, hashCode and
 * toString, so instances compare by kind and id rather than by reference.
 */
package raltatix.ru.monica.steam.data;

public interface DatabaseLocation {
    final class LocalLocation implements DatabaseLocation {
        public static final DatabaseLocation.LocalLocation INSTANCE = new DatabaseLocation.LocalLocation();

        /**
         * The private constructor makes INSTANCE the only object this class builds itself.
         */
        private LocalLocation() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any LocalLocation equals any other, and the fixed hashCode below keeps hashing
            // consistent with that.
            if (!(other instanceof DatabaseLocation.LocalLocation)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 600514232;
        }

        @Override
        public String toString() {
            return "Local";
        }
    }

    final class MdbxLocation implements DatabaseLocation {
        private final long databaseId;

        public MdbxLocation(long databaseId) {
            this.databaseId = databaseId;
        }

        public final long getDatabaseId() {
            return databaseId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DatabaseLocation.MdbxLocation)) {
                return false;
            }
            DatabaseLocation.MdbxLocation location = (DatabaseLocation.MdbxLocation) other;
            // Equality rests only on databaseId, the same field Long.hashCode uses, so equal
            // locations hash alike; two MdbxLocation(5) objects are equal even though they are
            // distinct objects.
            return databaseId == location.databaseId;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(databaseId);
        }

        @Override
        public String toString() {
            return "Mdbx(databaseId=" + databaseId + ")";
        }
    }
}
