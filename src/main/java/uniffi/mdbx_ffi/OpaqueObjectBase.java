/*
 * Empty abstract class; subclasses share nothing but this common supertype.
 */
package uniffi.mdbx_ffi;

public abstract class OpaqueObjectBase {}
