/*
 * Gets the purchase for a product code by casting useCase2 to PurchaseSource.
 */
package app.membership.product

import app.membership2.PurchaseSource

internal suspend fun ProductViewModel.fetchPurchase(productCode: String): Any? =
    (useCase2 as PurchaseSource).getPurchase(productCode)
