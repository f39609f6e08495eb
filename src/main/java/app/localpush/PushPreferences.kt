package app.localpush

/** The endpoint keys of PrefsStore, typed, under the names the registration reads. */
@Suppress("UNCHECKED_CAST")
internal object PushPreferences {
    val paidUser = PrefsStore.paidUser as prefs.PrefKey<Boolean>
    val pinkfongUserId = PrefsStore.accountUserId as prefs.PrefKey<Long>
    val membershipRgToken = PrefsStore.membershipRgToken as prefs.PrefKey<String>
    val lastSyncTime = PrefsStore.lastSyncTime as prefs.PrefKey<Long>
    val lastFullSyncTime = PrefsStore.lastFullSyncTime as prefs.PrefKey<Long>
}

internal val kr.co.sysavan.sscore.AppContextHolder.appctx get() = sharedApplication
