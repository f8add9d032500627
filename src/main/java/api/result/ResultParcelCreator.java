package api.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultParcelCreator implements Parcelable.Creator {

    /**
     * Field 1 holds the config and field 2 the success flag. Fields that are absent keep their
     * defaults (null config, false).
     */
    public static final ParcelResult readResult(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean success = false;
        ParcelConfig configParcel = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If an id repeats, the last value read wins. Unknown ids are skipped, so added fields
            // do not break reading.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    configParcel = (ParcelConfig) SafeParcelReader.createParcelable(parcel, header, ParcelConfig.CREATOR);
                    break;
                case 2:
                    success = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);

            }
        }

        // Runs after the loop so a read that ends short of the object's end is caught.
        SafeParcelReader.ensureAtEnd(parcel,end);
        return new ParcelResult(configParcel, success);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readResult(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelResult[size];
    }
}
