package kr.co.sysavan.sscore

/** The SDK's tagged logger. */
class Logger2(val tag: String)
