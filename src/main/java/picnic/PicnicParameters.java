package picnic;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Named Picnic parameter sets, each pairing a distinct name with an id from 1 to 12.
 */
public class PicnicParameters
    implements CipherParameters
{
    public static final  PicnicParameters PICNIC_L1_FS = new PicnicParameters("picnicl1fs", 1);
    public static final  PicnicParameters PICNIC_L1_UR = new PicnicParameters("picnicl1ur", 2);
    public static final  PicnicParameters PICNIC_L3_FS = new PicnicParameters("picnicl3fs", 3);
    public static final  PicnicParameters PICNIC_L3_UR = new PicnicParameters("picnicl3ur", 4);
    public static final  PicnicParameters PICNIC_L5_FS = new PicnicParameters("picnicl5fs", 5);
    public static final  PicnicParameters PICNIC_L5_UR = new PicnicParameters("picnicl5ur", 6);
    public static final  PicnicParameters PICNIC3_L1 = new PicnicParameters("picnic3l1", 7);
    public static final  PicnicParameters PICNIC3_L3 = new PicnicParameters("picnic3l3", 8);
    public static final  PicnicParameters PICNIC3_L5 = new PicnicParameters("picnic3l5", 9);
    public static final  PicnicParameters PICNIC_L1_FULL = new PicnicParameters("picnicl1full", 10);
    public static final  PicnicParameters PICNIC_L3_FULL = new PicnicParameters("picnicl3full", 11);
    public static final  PicnicParameters PICNIC_L5_FULL = new PicnicParameters("picnicl5full", 12);

    private final String name;
    private final int id;

    /**
     * The constructor is private, so only this class creates instances. The constants above are
     * the only ones it creates, and equality falls back to identity.
     */
    private PicnicParameters(String name, int id)
    {
        this.name = name;
        this.id = id;
    }
}
