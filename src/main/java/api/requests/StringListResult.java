/*
 * A parcelable holding an account name and a list of scope strings, written as a header-framed
 * block with the list under id 1 and the name under id 2.
 */
package api.requests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.push.ParcelCreator;

import parcel.ParcelWriter;

import parcelable.AbstractSafeParcelable;

public final class StringListResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringListResult> CREATOR = new ParcelCreator(14);

    public final List<String> scopes;
    public final String accountName;

    public StringListResult(String accountName, ArrayList<String> scopes) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        List<String> list = this.scopes;
        // A null list is skipped, so the block has no id-1 entry; otherwise the list is framed by
        // its own beginHeader and endHeader pair.
        if (list != null) {
            int listHeader = ParcelWriter.beginHeader(parcel, 1);
            parcel.writeStringList(list);
            ParcelWriter.endHeader(parcel, listHeader);
        }
        ParcelWriter.writeString(parcel, 2, this.accountName);
        ParcelWriter.endHeader(parcel, headerPosition);
    }
}
