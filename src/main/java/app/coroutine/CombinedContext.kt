/*
 * A coroutine context stored as a left-leaning chain. Each node holds one element and keeps
 * everything added before it in left, and the innermost left is a bare Element. fold, get,
 * minusKey and equals all walk this chain.
 */
package app.coroutine

import java.io.Serializable

internal class CombinedContext(val element: Element, val left: CoroutineContext) : CoroutineContext, Serializable {
    /**
     * Folds left first, so elements are visited from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    public override fun minusKey(key: Key<*>): CoroutineContext {
        val f = element
        f.get(key)?.let { return left }
        val h = left.minusKey(key)
        return when {
            h === left -> this
            // For A+B with A's key, B does not match, left.minusKey returns the empty context, and
            // B alone is returned.
            h === EmptyCoroutineContext.INSTANCE -> f
            else -> CombinedContext(f, h)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // both chains must hold the same number of elements
        var otherSize = 2
        var otherNode: CombinedContext = other
        while (true) {
            otherNode = otherNode.left as? CombinedContext ?: break
            otherSize++
        }
        var ownSize = 2
        var ownNode: CombinedContext = this
        while (true) {
            ownNode = ownNode.left as? CombinedContext ?: break
            ownSize++
        }
        if (otherSize != ownSize) return false
        // every element of this chain must be present in the other one
        var node: CombinedContext = this
        while (true) {
            if (other.get(node.element.key) != node.element) return false
            val next = node.left
            if (next !is CombinedContext) {
                val last = next as Element
                return other.get(last.key) == last
            }
            node = next
        }
    }

    override fun hashCode(): Int {
        // This is an order-independent sum, consistent with equals, which ignores order.
        return left.hashCode() + element.hashCode()
    }

    /**
     * For A+B the fold yields "A, B", so the result is "[A, B]".
     */
    override fun toString(): String = "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"

    override fun <E : Element> get(key: Key<E>): E? {
        var node = this
        while (true) {
            node.element.get(key)?.let { return it }
            val next = node.left
            if (next !is CombinedContext) return next.get(key)
            node = next
        }
    }
}
