package kr.co.sysavan.pinkfongid.membership

/** A market's module: the class of its purchase manager (built with the application context). */
interface Google {
    val managerClass: Class<*>
}
