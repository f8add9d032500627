package api.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a result only when the parcel begins with an expected marker int.
 */
final class SafeParcelCreator implements Parcelable.Creator {

    private static final SafeParcelCreator INSTANCE =
            new SafeParcelCreator(new ResultParcelCreator());

    public static SafeParcelCreator getInstance() {
        return INSTANCE;
    }

    private final Parcelable.Creator delegate;

    private SafeParcelCreator(final Parcelable.Creator delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int pos = parcel.dataPosition();
        int magic = parcel.readInt();

        // Any other leading value returns the default result, and the remaining fields are not
        // read.
        if (magic != -204102970) {
            parcel.setDataPosition(pos-4);
            return ParcelResult.createDefault();
        }
        return ResultParcelCreator.readResult(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelResult[size];
    }

}
