/*
 * Reloads products by casting useCase2 to ReloadableSource; a failed cast throws
 * ClassCastException.
 */
package app.membership.product

import app.membership2.ReloadableSource
import kr.co.sysavan.pinkfongid.membership.data.Result

suspend internal fun ProductViewModel.fetchProducts(): Result<*> =
    (useCase2 as ReloadableSource).reload()
