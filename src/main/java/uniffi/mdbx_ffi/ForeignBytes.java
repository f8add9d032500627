/*
 * JNA struct of a length and a data pointer, laid out in FieldOrder; ByValue passes it by value.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"len", "data"})
public class ForeignBytes extends Structure {
	public int len;
	public Pointer data;

	public static final class ByValue extends ForeignBytes implements Structure.ByValue {}
}
