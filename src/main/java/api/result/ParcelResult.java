package api.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The result that ResultParcelCreator reads: field 1 is the config, field 2 the success flag. */
public final class ParcelResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultParcelCreator();

    public final ParcelConfig config;
    public final boolean success;

    public ParcelResult(ParcelConfig config, boolean success) {
        this.config = config;
        this.success = success;
    }

    /** The result of a parcel that does not carry one: no config, not successful. */
    public static ParcelResult createDefault() {
        return new ParcelResult(null, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, config, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, success);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
