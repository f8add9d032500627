/*
 * Reports whether some underlying resource can currently be used.
 */
package app.account.store;

public interface Availability {
    boolean isAvailable();
}
