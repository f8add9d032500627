/*
 * Joins Dispatcher and RequestHandler, redeclaring the getResponse that both of them declare.
 */
package app.network;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface FullRequestHandler extends Dispatcher, RequestHandler {
    @Override
    SerialDescriptor getResponse();
}
