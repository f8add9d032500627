/*
 * Offers one static init method whose body is empty, so calling it changes nothing.
 */
package app.backup;

public abstract class StartupInit {
    // No-op.
    public static void init() {
    }
}
