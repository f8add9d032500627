/*
 * Defines a ListenerKey that stores a private priority alongside its active flag.
 */
package app.layer

public class PriorityKey(priority: Int, active: Boolean = false) : ListenerKey(active) {


    private val priority: Int = priority
}
