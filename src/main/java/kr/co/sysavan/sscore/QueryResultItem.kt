package kr.co.sysavan.sscore

/** One key/value row another of the maker's apps answered, with that app's package. */
data class QueryResultItem(val pkgName: String, val key: String, val value: String?)
