package app.permission

/** The SDK's public names of the permission classes. */
typealias SSPermissionParam = PermissionParam
typealias SSPermissionResult = PermissionResult
typealias SSPermissionDialog = PermissionDialog
