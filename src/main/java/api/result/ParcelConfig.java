package api.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The config that ConfigParcelCreator reads: fields 1 to 3 are major, minor and action, field 4 is enabled. */
public final class ParcelConfig implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ConfigParcelCreator();

    public final int major;
    public final int minor;
    public final int action;
    public final boolean enabled;

    public ParcelConfig(int major, int minor, int action, boolean enabled) {
        this.major = major;
        this.minor = minor;
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, major);
        SafeParcelWriter.writeInt(parcel, 2, minor);
        SafeParcelWriter.writeInt(parcel, 3, action);
        SafeParcelWriter.writeBoolean(parcel, 4, enabled);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
