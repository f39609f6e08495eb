/*
 * A parcelable pairing an int code with a ResultData, written as a header-framed block with ids 1
 * and 2.
 */
package api.requests;

import android.os.Parcel;
import android.os.Parcelable;

import app.push.ParcelCreator;
import app.push.ResultData;

import parcel.ParcelWriter;

import parcelable.AbstractSafeParcelable;

public final class ResultWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultWrapper> CREATOR = new ParcelCreator(15);

    public final int code;
    public final ResultData result;

    public ResultWrapper(int code, ResultData result) {
        this.code = code;
        this.result = result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // endHeader needs the position returned by beginHeader to close the block; flags are
        // passed through to the nested result.
        int headerPosition = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.code);
        ParcelWriter.writeParcelable(dest, 2, this.result, flags);
        ParcelWriter.endHeader(dest, headerPosition);
    }

}
