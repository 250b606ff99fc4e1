/*
 * Holds a result code and its Intent, which the constructor takes in the opposite order, and
 * writes them to a Parcel code first, so a reader must take them back in that order.
 */
package b;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

// A raw activity result.
public final class a_2 implements Parcelable {
    public final int a;
    public final Intent b;

    public a_2(Intent data, int resultCode) {
        this.a = resultCode;
        this.b = data;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.a);
        out.writeParcelable(this.b, flags);
    }
}
