package api.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelConfig: fields 1 to 3 are major, minor and action, and field 4 is enabled.
 */
public final class ConfigParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int major = 0, minor = 0, action = 0;
        // Defaults apply when a field is absent: the numbers read as 0 and enabled reads as true.
        boolean enabled = true;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If an id repeats, the last value wins. Unknown ids are skipped rather than failing
            // the read.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    major = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    minor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    action = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel,header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel,end);
        return new ParcelConfig(major, minor, action, enabled);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelConfig[size];
    }
}
