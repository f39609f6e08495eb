package callback

/** The popup's close result (true: OK) handed to the coroutine that waits for it. */
class OnResultCallback(private val block: (Boolean) -> Unit) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any {
        block(p as Boolean)
        return Unit
    }
}
