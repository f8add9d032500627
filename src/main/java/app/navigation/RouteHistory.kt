package app.navigation


class RouteHistory {
    private val routes = ArrayList<WelneRexDetailRoute>()

    fun clear() {
        routes.clear()
    }

    fun currentRoute(): WelneRexDetailRoute? {
        return routes.firstOrNull()
    }

    // Skips invalid app ids and repeated entries; only the most recent STACK_LIMIT routes are kept.
    fun push(route: WelneRexDetailRoute) {
        if (route.appId > 0 && routes.lastOrNull() != route) {
            routes += route
            if (routes.size > STACK_LIMIT) {
                // New routes are appended at the end, so index 0 holds the oldest and the list
                // never exceeds STACK_LIMIT.
                routes.removeAt(0)
            }
        }
    }

    private companion object {
        private const val STACK_LIMIT = 20
    }
}
