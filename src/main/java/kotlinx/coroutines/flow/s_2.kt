package kotlinx.coroutines.flow

/** kotlinx.coroutines.flow.StateFlowImpl (MutableStateFlow), read with d() and set with e(value). */
class s_2(initialValue: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initialValue) {
    fun d(): Any? = value

    fun e(newValue: Any?) {
        value = newValue
    }
}
