/*
 * Two-way choice for settling a conflict: keep the local side or take the incoming one.
 */
package uniffi.mdbx_ffi

public enum class MdbxConflictChoice {
    
    LOCAL_WINS,
    INCOMING_WINS;

    public companion object
}
