/*
 * Kotlin wrappers that accept named arguments and forward them to the Java model constructors in
 * the order those constructors take. For PatcherEvent this means typePaid is passed before
 * runningInstalledApp, the reverse of the wrapper's own parameter order.
 */
package app.push

import app.auth.state.EventDialog

/** The patcher models built with the argument names PushManager gives them (their Java constructors take them in order). */
internal fun PatcherEvent(id: String, begin: String, end: String, url: String, expose_value: Long, url_in_app: Boolean, expose_type: Int, dialog: EventDialog, checkScheme: String, installedApp: String, runningInstalledApp: Boolean, typePaid: String, textMode: Boolean) =
    app.auth.state.PatcherEvent(id, begin, end, url, expose_value, url_in_app, expose_type, dialog, checkScheme, installedApp, typePaid, runningInstalledApp, textMode)

/**
 * All four arguments are forwarded in the order they arrive.
 */
internal fun DownloadTarget(url: String, checksum: String, localPath: String, isAbsolute: Boolean) =
    app.auth.state.DownloadTarget(url, checksum, localPath, isAbsolute)

/**
 * notice moves after the two version arguments. events is copied into a new ArrayList, so later
 * changes to the caller's list do not reach the VersionConfig.
 */
internal fun VersionConfig(listdata: app.auth.state.DownloadTarget, notice: String, patch_version: Double, force_patch_min_version: Boolean, events: List<app.auth.state.PatcherEvent>) =
    app.auth.state.VersionConfig(listdata, patch_version, force_patch_min_version, notice, ArrayList(events))
