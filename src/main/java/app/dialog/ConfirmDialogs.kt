package app.dialog

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** ConfirmDialog.awaitDialog (a suspend function as Java declares it), called from Kotlin: true when the positive button answered. */
suspend fun ConfirmDialog.awaitDialog(): Boolean =
    suspendCoroutineUninterceptedOrReturn { ConfirmDialog.awaitDialog(this, it) }
