package picnic;

import util.ByteArrays;

public class PicnicPrivateKey
    extends PicnicKey
{
    private final byte[] encoded;

    public PicnicPrivateKey(PicnicParameters parameters, byte[] encoding)
    {
        // Passes true to PicnicKey, marking this key as private.
        super(true, parameters);

        this.encoded = ByteArrays.copy(encoding);
    }

    public byte[] getEncoded()
    {
        return ByteArrays.copy(encoded);
    }
}
