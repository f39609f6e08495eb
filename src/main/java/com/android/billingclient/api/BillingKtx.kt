package com.android.billingclient.api

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

// Play Billing's Kotlin extensions (billing-ktx, not served with billing 4.0.0): the members the code
// calls, each handing on to the client's own call.

/** An owned-purchases query's answer. */
data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/** A purchase history query's answer. */
data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

/** A consume call's answer. */
data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { c -> acknowledgePurchase(params) { c.resume(it) } }

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCancellableCoroutine { c -> consumeAsync(params) { result, token -> c.resume(ConsumeResult(result, token)) } }

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCancellableCoroutine { c -> queryPurchasesAsync(skuType) { result, list -> c.resume(PurchasesResult(result, list)) } }

suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult =
    suspendCancellableCoroutine { c -> queryPurchaseHistoryAsync(skuType) { result, list -> c.resume(PurchaseHistoryResult(result, list)) } }


/** A details query's answer. */
data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { c -> querySkuDetailsAsync(params) { result, list -> c.resume(SkuDetailsResult(result, list)) } }
