package billing

// 모든 컨텐츠 조회 (만료, 취소 포함 전체)
suspend fun queryPurchases(repository: BillingRepository) = repository.billingLifecycle.queryPurchases()
