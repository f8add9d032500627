/*
 * Exposes a kotlinx SerializersModule through a single getter.
 */
package app.network;

import kotlinx.serialization.modules.SerializersModule;

public interface ResponseSource {
    SerializersModule getStore();
}
