package app.permission

/** Base of the permission requesters: asks Android for the permissions and answers each one's grant. */
abstract class ArrayUtils {
    abstract suspend fun requestPermissions(perms: List<String>): Map<String, Boolean>
}
