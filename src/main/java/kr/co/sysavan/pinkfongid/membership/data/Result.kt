package kr.co.sysavan.pinkfongid.membership.data

/** A value, or the State that kept it from coming. A Success may carry the state of a failure it recovered from. */
sealed class Result<out T> {
    data class Success<out T>(val value: T, val state: State = State.Ok) : Result<T>() {
        fun getData(): T = value

        /** The state of a failure this success recovered from; null when there was none. */
        fun recoveredState(): State? = state.takeIf { it != State.Ok }
    }

    data class Error(val state: State) : Result<Nothing>()

    companion object {
        @JvmStatic
        fun <T> success(value: T): Result<T> = Success(value)

        @JvmStatic
        fun error(state: State): Result<Nothing> = Error(state)

        /** An Error of [state]; [cause] is not kept. */
        @JvmStatic
        @JvmOverloads
        fun failure(state: State, cause: Throwable? = null): Result<Nothing> = Error(state)
    }
}
