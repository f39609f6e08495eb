/*
 * Holds the suspended state of DeviceInfoCollector.buildRegistrationInfo, keeping its pending
 * token, rgToken, device id, language, country and force flag between suspensions. On resume,
 * invokeSuspend stores the result, sets the sign bit of label and calls buildRegistrationInfo
 * again with null and false arguments and itself as continuation.
 */
package app.localpush;

import kotlin.coroutines.Continuation;
import coroutinebase.BaseContinuation;

public final class DeviceInfoContinuation extends BaseContinuation {
    public DeviceInfoCollector owner;
    public int state;
    public Object result;
    public String token;
    public String rgToken;
    public String deviceId;
    public String language;
    public String country;
    public boolean force;
    public int label;
    public final DeviceInfoCollector owner2;

    public DeviceInfoContinuation(DeviceInfoCollector deviceInfoCollector, Continuation continuation) {
        super(continuation);
        this.owner2 = deviceInfoCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.buildRegistrationInfo(null, null, false, this);
    }
}
