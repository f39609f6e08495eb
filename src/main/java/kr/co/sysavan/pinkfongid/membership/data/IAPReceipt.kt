package kr.co.sysavan.pinkfongid.membership.data

/** A store receipt: one bought product. */
sealed class IAPReceipt {
    /** A Play purchase; [type] is the Play product type ("inapp" or "subs"). */
    data class Google(
        val productId: String,
        val purchaseToken: String,
        val type: String,
        val orderId: String?,
        val purchaseTime: Long,
        val developerPayload: String?,
    ) : IAPReceipt()
}

/** The receipts of one store. */
sealed class IAPReceiptData {
    data class Google(val receipts: List<IAPReceipt.Google>) : IAPReceiptData()
}

/** What a store's purchase, restore or history query gives. */
sealed class IAPReceipts {
    data class Google(val data: IAPReceiptData.Google) : IAPReceipts()
}
