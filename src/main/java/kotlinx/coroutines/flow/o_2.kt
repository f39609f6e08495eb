package kotlinx.coroutines.flow

/** kotlinx.coroutines.flow.ReadonlyStateFlow: a read-only view of a state flow. */
class o_2(flow: StateFlow<Any?>) : StateFlow<Any?> by flow
