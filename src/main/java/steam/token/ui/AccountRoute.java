package steam.token.ui;

/**
 * Destinations on the account screens: three single-instance routes and one keyed by account id.
 */
interface AccountRoute {

    /**
     * The constructor is private, so INSTANCE is the only RootRoute.
     */
    public static final class RootRoute implements AccountRoute {
        public static final RootRoute INSTANCE = new RootRoute();

        private RootRoute() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RootRoute)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -496006443;
        }

        @Override
        public String toString() {
            return "Root";
        }
    }

    final class FriendDetailRoute implements AccountRoute {
        public static final FriendDetailRoute INSTANCE = new FriendDetailRoute();

        private FriendDetailRoute() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FriendDetailRoute)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 55871362;
        }

        @Override
        public String toString() {
            return "FriendDetail";
        }
    }

    final class AddFriendRoute implements AccountRoute {
        public static final AddFriendRoute INSTANCE = new AddFriendRoute();

        private AddFriendRoute() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AddFriendRoute)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1443555468;
        }

        @Override
        public String toString() {
            return "AddFriend";
        }
    }

    /**
     * Two routes with the same accountId are equal, so one account maps to one destination.
     */
    public static final class AccountDetailRoute implements AccountRoute {
        private final long accountId;

        public AccountDetailRoute(long accountId) {
            this.accountId = accountId;
        }

        public final long getAccountId() {
            return this.accountId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccountDetailRoute)) {
                return false;
            }
            AccountDetailRoute accountDetailRoute = (AccountDetailRoute) other;
            return this.accountId == accountDetailRoute.accountId;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.accountId);
        }

        @Override
        public String toString() {
            return "AccountDetail(accountId=" + this.accountId + ")";
        }
    }
}
