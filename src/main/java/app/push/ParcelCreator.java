package app.push;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MonthCreator;
import com.google.android.material.timepicker.TimeModelCreator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

import api.requests.AuthResponse;
import api.requests.IntentResult;
import api.requests.ResultWrapper;
import api.requests.StringListResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import connection.ConnectionStatus;
import connection.FeatureInfo;
import connection.ResultStatus;
import connection.TokenResult;
import connection.ValueResult;
import parcel.ParcelWriter;
import state.BundleHolder;
import state.ClientState;
import state.Envelope;
import state.Reading;
import state.ServiceSettings;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    public static void writeEnvelope(Envelope obj, Parcel dest, int flags) {
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 2, obj.tag);
        ParcelWriter.writeParcelable(dest, 3, obj.holder, flags);
        ParcelWriter.writeString(dest, 4, obj.text);
        ParcelWriter.writeLong(dest, 5, obj.time);
        ParcelWriter.finishObjectHeader(dest, header);
    }

    public static void writeReading(Reading obj, Parcel dest) {
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, obj.count);
        ParcelWriter.writeString(dest, 2, obj.provider);
        ParcelWriter.writeLong(dest, 3, obj.timestamp);
        Long l = obj.longValue;
        if (l != null) {
            // header of field 4 with an 8-byte payload
            dest.writeInt(524292);
            dest.writeLong(l);
        }
        ParcelWriter.writeString(dest, 6, obj.kind);
        ParcelWriter.writeString(dest, 7, obj.section);
        Double doubleValue = obj.doubleValue;
        if (doubleValue != null) {
            // header of field 8 with an 8-byte payload
            dest.writeInt(524296);
            dest.writeDouble(doubleValue);
        }
        ParcelWriter.finishObjectHeader(dest, header);
    }

    public static void writeServiceRequest(ServiceRequest obj, Parcel dest, int flags) {
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, obj.pid);
        ParcelWriter.writeInt(dest, 2, obj.vc);
        ParcelWriter.writeInt(dest, 3, obj.user);
        ParcelWriter.writeString(dest, 4, obj.name);
        ParcelWriter.writeIBinder(dest, 5, obj.binder);
        ParcelWriter.writeTypedArray(dest, 6, obj.scopes, flags);
        ParcelWriter.writeBundle(dest, 7, obj.extras);
        ParcelWriter.writeParcelable(dest, 8, obj.account, flags);
        ParcelWriter.writeTypedArray(dest, 10, obj.features, flags);
        ParcelWriter.writeTypedArray(dest, 11, obj.moreFeatures, flags);
        ParcelWriter.writeBoolean(dest, 12, obj.flag);
        ParcelWriter.writeInt(dest, 13, obj.seq);
        ParcelWriter.writeBoolean(dest, 14, obj.deferred);
        ParcelWriter.writeString(dest, 15, obj.text);
        ParcelWriter.finishObjectHeader(dest, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                FeatureInfo[] features = null;
                int code = 0;
                ConnectionParams params = null;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            bundle = SafeParcelReader.createBundle(parcel, hdr);
                            break;
                        case '\u0002':
                            features = (FeatureInfo[])SafeParcelReader.createTypedArray(parcel, hdr, FeatureInfo.CREATOR);
                            break;
                        case '\u0003':
                            code = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0004':
                            params = (ConnectionParams)SafeParcelReader.createParcelable(parcel, hdr, ConnectionParams.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DataBundleResult(bundle, features, code, params);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ServiceConfig config = null;
                int[] ids = null;
                int[] moreIds = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int val = 0;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            config = (ServiceConfig)SafeParcelReader.createParcelable(parcel, hdr, ServiceConfig.CREATOR);
                            break;
                        case '\u0002':
                            firstFlag = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0003':
                            secondFlag = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0004': {
                            int size = SafeParcelReader.readSize(parcel, hdr);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                ids = null;
                            } else {
                                ids = parcel.createIntArray();
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        }
                        case '\u0005':
                            val = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0006': {
                            int size = SafeParcelReader.readSize(parcel, hdr);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                moreIds = null;
                            } else {
                                moreIds = parcel.createIntArray();
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionParams(config, firstFlag, secondFlag, ids, val, moreIds);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
                Bundle bundle3 = new Bundle();
                FeatureInfo[] features = ServiceRequest.DEFAULT_FEATURES;
                FeatureInfo[] moreFeatures = features;
                String name = null;
                IBinder binder = null;
                Account account = null;
                String s = null;
                int pid = 0;
                int vc = 0;
                int user = 0;
                boolean flag = false;
                int seq = 0;
                boolean deferred = false;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            pid = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0002':
                            vc = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0003':
                            user = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0004':
                            name = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0005':
                            binder = SafeParcelReader.readIBinder(parcel, hdr);
                            break;
                        case '\u0006':
                            scopes = (Scope[])SafeParcelReader.createTypedArray(parcel, hdr, Scope.CREATOR);
                            break;
                        case '\u0007':
                            bundle3 = SafeParcelReader.createBundle(parcel, hdr);
                            break;
                        case '\b':
                            account = (Account)SafeParcelReader.createParcelable(parcel, hdr, Account.CREATOR);
                            break;
                        case '\n':
                            features = (FeatureInfo[])SafeParcelReader.createTypedArray(parcel, hdr, FeatureInfo.CREATOR);
                            break;
                        case '\u000b':
                            moreFeatures = (FeatureInfo[])SafeParcelReader.createTypedArray(parcel, hdr, FeatureInfo.CREATOR);
                            break;
                        case '\f':
                            flag = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\r':
                            seq = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u000e':
                            deferred = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u000f':
                            s = SafeParcelReader.createString(parcel, hdr);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ServiceRequest(pid, vc, user, name, binder, scopes, bundle3, account, features, moreFeatures, flag, seq, deferred, s);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pi = null;
                String info = null;
                int status = 0;
                int code = 0;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            status = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0002':
                            code = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0003':
                            pi = (PendingIntent)SafeParcelReader.createParcelable(parcel, hdr, PendingIntent.CREATOR);
                            break;
                        case '\u0004':
                            info = SafeParcelReader.createString(parcel, hdr);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionStatus(status, code, pi, info);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String fname = null;
                int ver = 0;
                long id = -1L;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            fname = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0002':
                            ver = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0003':
                            id = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FeatureInfo(fname, ver, id);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name2 = null;
                IBinder bin = null;
                boolean success = false;
                boolean primary = false;
                boolean hasInner = false;
                boolean locked = false;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            name2 = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0002':
                            success = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0003':
                            primary = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0004':
                            bin = SafeParcelReader.readIBinder(parcel, hdr);
                            break;
                        case '\u0005':
                            hasInner = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0006':
                            locked = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ValueResult(name2, success, primary, bin, hasInner, locked);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String message = null;
                int code2 = 0;
                boolean retry = false;
                int pid2 = 0;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            retry = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0002':
                            message = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0003':
                            code2 = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0004':
                            pid2 = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResultStatus(code2, pid2, message, retry);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String token = null;
                IBinder ref = null;
                boolean ok = false;
                boolean noCheck = false;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            token = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0002':
                            ref = SafeParcelReader.readIBinder(parcel, hdr);
                            break;
                        case '\u0003':
                            ok = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0004':
                            noCheck = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TokenResult(token, ref, ok, noCheck);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long t1 = 0L;
                long t2 = 0L;
                long t3 = 0L;
                String sender = null;
                String room = null;
                Reading r1 = null;
                String mid = null;
                Envelope e1 = null;
                Envelope e2 = null;
                Envelope e3 = null;
                boolean flag = false;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0002':
                            sender = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0003':
                            room = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0004':
                            r1 = (Reading)SafeParcelReader.createParcelable(parcel, hdr, Reading.CREATOR);
                            break;
                        case '\u0005':
                            t1 = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\u0006':
                            flag = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0007':
                            mid = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\b':
                            e1 = (Envelope)SafeParcelReader.createParcelable(parcel, hdr, Envelope.CREATOR);
                            break;
                        case '\t':
                            t2 = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\n':
                            e2 = (Envelope)SafeParcelReader.createParcelable(parcel, hdr, Envelope.CREATOR);
                            break;
                        case '\u000b':
                            t3 = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\f':
                            e3 = (Envelope)SafeParcelReader.createParcelable(parcel, hdr, Envelope.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ClientState(sender, room, r1, t1, flag, mid, e1, t2, e2, t3, e3);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle2 = null;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    if ((char)hdr != '\u0002') {
                        SafeParcelReader.skipUnknownField(parcel, hdr);
                    } else {
                        bundle2 = SafeParcelReader.createBundle(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle2);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long time = 0L;
                String tag = null;
                BundleHolder holder = null;
                String s2 = null;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0002':
                            tag = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0003':
                            holder = (BundleHolder)SafeParcelReader.createParcelable(parcel, hdr, BundleHolder.CREATOR);
                            break;
                        case '\u0004':
                            s2 = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0005':
                            time = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Envelope(tag, holder, s2, time);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long ts = 0L;
                String provider = null;
                Long val2 = null;
                Float f = null;
                String kind = null;
                String section = null;
                Double value = null;
                int count = 0;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            count = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0002':
                            provider = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0003':
                            ts = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\u0004': {
                            int size = SafeParcelReader.readSize(parcel, hdr);
                            if (size == 0) {
                                val2 = null;
                            } else {
                                checkSize(parcel, size, 8);
                                val2 = parcel.readLong();
                            }
                            break;
                        }
                        case '\u0005': {
                            int size = SafeParcelReader.readSize(parcel, hdr);
                            if (size == 0) {
                                f = null;
                            } else {
                                checkSize(parcel, size, 4);
                                f = parcel.readFloat();
                            }
                            break;
                        }
                        case '\u0006':
                            kind = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0007':
                            section = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\b': {
                            int size = SafeParcelReader.readSize(parcel, hdr);
                            if (size == 0) {
                                value = null;
                            } else {
                                checkSize(parcel, size, 8);
                                value = parcel.readDouble();
                            }
                            break;
                        }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Reading(count, provider, ts, val2, f, kind, section, value);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long period = 0L;
                long limit = 0L;
                long window = 0L;
                long offset = 0L;
                long max = 0L;
                long retention = 0L;
                String firstText = "";
                String secondText = "";
                String host = null;
                String path = null;
                String scheme = null;
                String query = null;
                String key = null;
                String secret = null;
                String pass = null;
                Boolean optionalFlag = null;
                ArrayList<String> list = null;
                String remote = null;
                String chan = null;
                long id = -2147483648L;
                boolean enabled = true;
                boolean mask = false;
                int attempts = 0;
                boolean secure = true;
                boolean random = false;
                boolean throttle = false;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0002':
                            host = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0003':
                            path = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0004':
                            scheme = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0005':
                            query = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0006':
                            period = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\u0007':
                            limit = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\b':
                            key = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\t':
                            enabled = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\n':
                            mask = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u000b':
                            id = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\f':
                            secret = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\r':
                            window = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\u000e':
                            offset = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\u000f':
                            attempts = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0010':
                            secure = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0012':
                            random = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u0013':
                            pass = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0015': {
                            int size = SafeParcelReader.readSize(parcel, hdr);
                            if (size == 0) {
                                optionalFlag = null;
                            } else {
                                checkSize(parcel, size, 4);
                                optionalFlag = parcel.readInt() != 0;
                            }
                            break;
                        }
                        case '\u0016':
                            max = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        case '\u0017': {
                            int size = SafeParcelReader.readSize(parcel, hdr);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                list = null;
                            } else {
                                list = parcel.createStringArrayList();
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        }
                        case '\u0018':
                            remote = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u0019':
                            firstText = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u001a':
                            secondText = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u001b':
                            chan = SafeParcelReader.createString(parcel, hdr);
                            break;
                        case '\u001c':
                            throttle = SafeParcelReader.readBoolean(parcel, hdr);
                            break;
                        case '\u001d':
                            retention = SafeParcelReader.readLong(parcel, hdr);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ServiceSettings(host, path, scheme, query, period, limit, key, enabled, mask, id, secret, window, offset, attempts, secure, random, pass, optionalFlag, max, list, remote, firstText, secondText, chan, throttle, retention);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code5 = 0;
                int id5 = 0;
                Intent intent = null;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            code5 = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0002':
                            id5 = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0003':
                            intent = (Intent)SafeParcelReader.createParcelable(parcel, hdr, Intent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntentResult(code5, id5, intent);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String accountName = null;
                ArrayList<String> scopes2 = null;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    char field = (char)hdr;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                        } else {
                            accountName = SafeParcelReader.createString(parcel, hdr);
                        }
                    } else {
                        int size = SafeParcelReader.readSize(parcel, hdr);
                        int start = parcel.dataPosition();
                        if (size == 0) {
                            scopes2 = null;
                        } else {
                            scopes2 = parcel.createStringArrayList();
                            parcel.setDataPosition(start + size);
                        }
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringListResult(accountName, scopes2);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code2 = 0;
                ResultData data = null;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    char field = (char)hdr;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                        } else {
                            data = (ResultData)SafeParcelReader.createParcelable(parcel, hdr, ResultData.CREATOR);
                        }
                    } else {
                        code2 = SafeParcelReader.readInt(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResultWrapper(code2, data);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code3 = 0;
                ConnectionStatus conn = null;
                AccountInfo account2 = null;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    switch ((char)hdr) {
                        case '\u0001':
                            code3 = SafeParcelReader.readInt(parcel, hdr);
                            break;
                        case '\u0002':
                            conn = (ConnectionStatus)SafeParcelReader.createParcelable(parcel, hdr, ConnectionStatus.CREATOR);
                            break;
                        case '\u0003':
                            account2 = (AccountInfo)SafeParcelReader.createParcelable(parcel, hdr, AccountInfo.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AuthResponse(code3, conn, account2);
            }
            case 17:
                return CalendarConstraints.CREATOR.createFromParcel(parcel);
            case 18:
                return DateValidatorPointForward.CREATOR.createFromParcel(parcel);
            case 19:
                return MonthCreator.CREATOR.createFromParcel(parcel);
            case 20:
                return TimeModelCreator.CREATOR.createFromParcel(parcel);
            case 21: {
                Object pending = parcel.readParcelable(ReviewInfo.class.getClassLoader());
                boolean ok2 = parcel.readInt() != 0;
                return ReviewInfo.zzc((PendingIntent)pending, ok2);
            }
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle conf = null;

                while(parcel.dataPosition() < end) {
                    int hdr = parcel.readInt();
                    if ((char)hdr != '\u0002') {
                        SafeParcelReader.skipUnknownField(parcel, hdr);
                    } else {
                        conf = SafeParcelReader.createBundle(parcel, hdr);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new RemoteMessage(conf);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new DataBundleResult[size];
            case 1:
                return new ConnectionParams[size];
            case 2:
                return new ServiceRequest[size];
            case 3:
                return new ConnectionStatus[size];
            case 4:
                return new FeatureInfo[size];
            case 5:
                return new ValueResult[size];
            case 6:
                return new ResultStatus[size];
            case 7:
                return new TokenResult[size];
            case 8:
                return new ClientState[size];
            case 9:
                return new BundleHolder[size];
            case 10:
                return new Envelope[size];
            case 11:
                return new Reading[size];
            case 12:
                return new ServiceSettings[size];
            case 13:
                return new IntentResult[size];
            case 14:
                return new StringListResult[size];
            case 15:
                return new ResultWrapper[size];
            case 16:
                return new AuthResponse[size];
            case 17:
                return new CalendarConstraints[size];
            case 18:
                return new DateValidatorPointForward[size];
            case 19:
                return MonthCreator.CREATOR.newArray(size);
            case 20:
                return TimeModelCreator.CREATOR.newArray(size);
            case 21:
                return new ReviewInfo[size];
            default:
                return new RemoteMessage[size];
        }
    }

    /** The size check SafeParcelReader makes before a fixed-size field. */
    private static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }
}
