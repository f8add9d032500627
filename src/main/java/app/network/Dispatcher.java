/*
 * Contract that takes an Encoder and a payload, and exposes a SerialDescriptor through
 * getResponse.
 */
package app.network;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface Dispatcher {
    void dispatch(Encoder encoder, Object payload);

    SerialDescriptor getResponse();
}
