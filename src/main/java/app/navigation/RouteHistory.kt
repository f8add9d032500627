package app.navigation

import g8.u_2

class RouteHistory {
    private val routes = ArrayList<WelneRexDetailRoute>()

    fun clear() {
        routes.clear()
    }

    fun currentRoute(): WelneRexDetailRoute? {
        return u_2.M(routes)
    }

    // Skips invalid app ids and repeated entries; only the most recent STACK_LIMIT routes are kept.
    fun push(route: WelneRexDetailRoute) {
        if (route.appId > 0 && u_2.y0(routes) != route) {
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
