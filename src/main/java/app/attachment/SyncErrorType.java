/*
 * Enumerates five categories a sync failure can be classified into.
 */
package app.attachment;

public enum SyncErrorType {
    AUTHENTICATION,
    LIMITED_ACCOUNT,
    FILE_REJECTED,
    SERVICE,
    UNKNOWN
}
