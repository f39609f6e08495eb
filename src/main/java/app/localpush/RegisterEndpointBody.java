/*
 * Immutable value holding one registration request: device, locale, app and user fields plus the
 * push token and rgToken. toJson turns it into the JSON request body and renames fields to
 * snake_case server keys. equals, hashCode and toString cover the same nineteen fields in the same
 * order, so bodies with equal content compare equal and hash alike.
 */
package app.localpush;

import org.json.JSONException;
import org.json.JSONObject;

import checks.NullChecks;
import hashing.HashUtils;

public final class RegisterEndpointBody {
    public final String cmsId;
    public final String method;
    public final String language;
    public final String country;
    public final int timezone;
    public final String token;
    public final String deviceId;
    public final String appVersion;
    public final String deviceModel;
    public final String osVersion;
    public final String packageName;
    public final int sdkVersion;
    public final boolean isAdAllowed;
    public final boolean isTester;
    public final boolean isPaidUser;
    public final String status;
    public final long pUserId;
    public final boolean updateSessionTime;
    public final String rgToken;

    /**
     * Eight string arguments are checked non-null; appVersion, deviceModel, packageName and status
     * may be null. sdkVersion is not a parameter.
     */
    public RegisterEndpointBody(String cmsId, String method, String language, String country, int timezone,
                                String token, String deviceId, String appVersion, String deviceModel,
                                String osVersion, String packageName, boolean isAdAllowed,
                                boolean isTester, boolean isPaidUser, String status, long pUserId,
                                boolean updateSessionTime, String rgToken) {
        NullChecks.checkNotNullParameter(cmsId, "cmsId");
        NullChecks.checkNotNullParameter(method, "method");
        NullChecks.checkNotNullParameter(language, "language");
        NullChecks.checkNotNullParameter(country, "country");
        NullChecks.checkNotNullParameter(token, "token");
        NullChecks.checkNotNullParameter(deviceId, "deviceId");
        NullChecks.checkNotNullParameter(osVersion, "osVersion");
        NullChecks.checkNotNullParameter(rgToken, "rgToken");
        this.cmsId = cmsId;
        this.method = method;
        this.language = language;
        this.country = country;
        this.timezone = timezone;
        this.token = token;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.packageName = packageName;
        // Every instance carries sdkVersion 2, so equals never tells two bodies apart by it; it
        // only shows up in the JSON and string forms.
        this.sdkVersion = 2;
        this.isAdAllowed = isAdAllowed;
        this.isTester = isTester;
        this.isPaidUser = isPaidUser;
        this.status = status;
        this.pUserId = pUserId;
        this.updateSessionTime = updateSessionTime;
        this.rgToken = rgToken;
    }

    /**
     * Builds a new JSONObject on each call. Key names differ from the fields: for example,
     * isPaidUser goes out as "ss_paid" and packageName as "bundle_or_pkg". In org.json, putting a
     * null value removes the key, so a null appVersion, deviceModel, packageName or status is left
     * out of the body rather than sent as null.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("cmsid", this.cmsId);
        json.put("method", this.method);
        json.put("language", this.language);
        json.put("country", this.country);
        json.put("timezone", this.timezone);
        json.put("token", this.token);
        json.put("device_id", this.deviceId);
        json.put("app_ver", this.appVersion);
        json.put("device_model", this.deviceModel);
        json.put("os_ver", this.osVersion);
        json.put("bundle_or_pkg", this.packageName);
        json.put("sdk_ver", this.sdkVersion);
        json.put("is_ad_allowed", this.isAdAllowed);
        json.put("is_tester", this.isTester);
        json.put("ss_paid", this.isPaidUser);
        json.put("status", this.status);
        json.put("puser_id", this.pUserId);
        json.put("update_session_time", this.updateSessionTime);
        json.put("rg_token", this.rgToken);
        return json;
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch; an object of any
     * other class, and null, is never equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RegisterEndpointBody)) {
            return false;
        } else {
            RegisterEndpointBody body = (RegisterEndpointBody) other;
            if (!NullChecks.areEqual(this.cmsId, body.cmsId)) {
                return false;
            } else if (!NullChecks.areEqual(this.method, body.method)) {
                return false;
            } else if (!NullChecks.areEqual(this.language, body.language)) {
                return false;
            } else if (!NullChecks.areEqual(this.country, body.country)) {
                return false;
            } else if (this.timezone != body.timezone) {
                return false;
            } else if (!NullChecks.areEqual(this.token, body.token)) {
                return false;
            } else if (!NullChecks.areEqual(this.deviceId, body.deviceId)) {
                return false;
            } else if (!NullChecks.areEqual(this.appVersion, body.appVersion)) {
                return false;
            } else if (!NullChecks.areEqual(this.deviceModel, body.deviceModel)) {
                return false;
            } else if (!NullChecks.areEqual(this.osVersion, body.osVersion)) {
                return false;
            } else if (!NullChecks.areEqual(this.packageName, body.packageName)) {
                return false;
            } else if (this.sdkVersion != body.sdkVersion) {
                return false;
            } else if (this.isAdAllowed != body.isAdAllowed) {
                return false;
            } else if (this.isTester != body.isTester) {
                return false;
            } else if (this.isPaidUser != body.isPaidUser) {
                return false;
            } else if (!NullChecks.areEqual(this.status, body.status)) {
                return false;
            } else if (this.pUserId != body.pUserId) {
                return false;
            } else if (this.updateSessionTime != body.updateSessionTime) {
                return false;
            } else {
                return NullChecks.areEqual(this.rgToken, body.rgToken);
            }
        }
    }

    public int hashCode() {
        // Accumulates with multiplier 31 over every field that equals compares, so equal bodies
        // hash the same. cmsId and rgToken call hashCode directly, which the constructor's null
        // checks allow; the other strings go through HashUtils.mixHash.
        int result = this.cmsId.hashCode() * 31;
        result = HashUtils.mixHash(this.method, result, 31);
        result = HashUtils.mixHash(this.language, result, 31);
        // timezone and sdkVersion are added straight in before the next multiplication by 31.
        result = (HashUtils.mixHash(this.country, result, 31) + this.timezone) * 31;
        result = HashUtils.mixHash(this.token, result, 31);
        result = HashUtils.mixHash(this.deviceId, result, 31);
        result = HashUtils.mixHash(this.appVersion, result, 31);
        result = HashUtils.mixHash(this.deviceModel, result, 31);
        result = HashUtils.mixHash(this.osVersion, result, 31);
        result = (HashUtils.mixHash(this.packageName, result, 31) + this.sdkVersion) * 31;
        // Booleans count 1 for true and 0 for false.
        result = (result + (this.isAdAllowed ? 1 : 0)) * 31;
        result = (result + (this.isTester ? 1 : 0)) * 31;
        result = (result + (this.isPaidUser ? 1 : 0)) * 31;
        result = HashUtils.mixHash(this.status, result, 31);
        long userId = this.pUserId;
        // The long is folded into an int by xoring its high and low halves, as Long.hashCode does;
        // e.g. 0x100000002 gives 1 xor 2 = 3.
        result = ((result + (int) (userId ^ userId >>> 32)) * 31 + (this.updateSessionTime ? 1 : 0)) * 31;
        return this.rgToken.hashCode() + result;
    }

    /**
     * Prints every field verbatim, token and rgToken included, as RegisterEndpointBody(cmsId=...,
     * rgToken=...); HashUtils.appendAndClose adds the last value and the closing parenthesis.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("RegisterEndpointBody(cmsId=");
        builder.append(this.cmsId);
        builder.append(", method=");
        builder.append(this.method);
        builder.append(", language=");
        builder.append(this.language);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", timezone=");
        builder.append(this.timezone);
        builder.append(", token=");
        builder.append(this.token);
        builder.append(", deviceId=");
        builder.append(this.deviceId);
        builder.append(", appVersion=");
        builder.append(this.appVersion);
        builder.append(", deviceModel=");
        builder.append(this.deviceModel);
        builder.append(", osVersion=");
        builder.append(this.osVersion);
        builder.append(", packageName=");
        builder.append(this.packageName);
        builder.append(", sdkVersion=");
        builder.append(this.sdkVersion);
        builder.append(", isAdAllowed=");
        builder.append(this.isAdAllowed);
        builder.append(", isTester=");
        builder.append(this.isTester);
        builder.append(", isPaidUser=");
        builder.append(this.isPaidUser);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", pUserId=");
        builder.append(this.pUserId);
        builder.append(", updateSessionTime=");
        builder.append(this.updateSessionTime);
        builder.append(", rgToken=");
        return HashUtils.appendAndClose(builder, this.rgToken, ')');
    }
}
