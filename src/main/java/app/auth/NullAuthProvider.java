/*
 * A final SyncEvent implementation that declares no members of its own.
 */
package app.auth;

import app.sync.SyncEvent;

public final class NullAuthProvider implements SyncEvent {
}
