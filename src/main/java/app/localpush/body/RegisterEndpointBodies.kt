package app.localpush.body

import app.localpush.PushNotificationHelper

/**
 * The endpoint body as DeviceInfoCollector names its values (udid and adid hold the locale's
 * language and country, userId the device id, the current paid state and the notification state
 * the paid flag and status), with the ad consent the app holds.
 */
fun RegisterEndpointBody(cmsId: String, token: String, udid: String, adid: String, tzSeconds: Int, method: String, userId: String,
        appVersionName: String?, model: String?, osVersion: String, appBundleId: String?, isTester: Boolean, isPaidUser: Boolean,
        currentPaidUserState: Boolean, notificationOsServiceState: String, pinkfongUserId: Long, isUpdateSession: Boolean, membershipRgToken: String) =
    app.localpush.RegisterEndpointBody(cmsId, method, udid, adid, tzSeconds, token, userId, appVersionName, model, osVersion, appBundleId,
        PushNotificationHelper.adAllowed, isTester, currentPaidUserState, notificationOsServiceState, pinkfongUserId, isUpdateSession, membershipRgToken)

