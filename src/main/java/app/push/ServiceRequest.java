/*
 * Holds fourteen final fields of a service request. writeToParcel hands the parcel work to
 * ParcelCreator.writeServiceRequest, so field ids and order are defined there and not in this
 * class.
 */
package app.push;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;

import connection.FeatureInfo;
import parcelable.AbstractSafeParcelable;

/** Play services' GetServiceRequest as ParcelCreator reads (kind 2) and writes it. */
public final class ServiceRequest extends AbstractSafeParcelable {
    /**
     * Zero-length arrays have no elements to change, so one instance of each can be shared by
     * every caller.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final FeatureInfo[] DEFAULT_FEATURES = new FeatureInfo[0];
    public final int pid;
    public final int vc;
    public final int user;
    public final String name;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final FeatureInfo[] features;
    public final FeatureInfo[] moreFeatures;
    public final boolean flag;
    public final int seq;
    public final boolean deferred;
    public final String text;

    /**
     * The arrays, Bundle and binder are kept by reference, so later changes the caller makes to
     * them show through these final fields.
     */
    public ServiceRequest(int pid, int vc, int user, String name, IBinder binder, Scope[] scopes, Bundle extras, Account account,
            FeatureInfo[] features, FeatureInfo[] moreFeatures, boolean flag, int seq, boolean deferred, String text) {
        this.pid = pid;
        this.vc = vc;
        this.user = user;
        this.name = name;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.moreFeatures = moreFeatures;
        this.flag = flag;
        this.seq = seq;
        this.deferred = deferred;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field here needs the same change in ParcelCreator's writer and in
        // its kind 2 reader.
        ParcelCreator.writeServiceRequest(this, dest, flags);
    }
}
