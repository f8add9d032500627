/*
 * Contract that reads an object from a Decoder, and exposes a SerialDescriptor through
 * getResponse.
 */
package app.network;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface RequestHandler {
    SerialDescriptor getResponse();

    Object handle(Decoder decoder);
}
