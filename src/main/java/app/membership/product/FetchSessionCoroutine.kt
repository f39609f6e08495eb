/*
 * Returns useCase2.fetchProfile() directly, without switching to ioDispatcher.
 */
package app.membership.product

internal suspend fun ProductViewModel.fetchSession() =
    useCase2.fetchProfile()
