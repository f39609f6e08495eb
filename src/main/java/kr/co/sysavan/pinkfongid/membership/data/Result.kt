package kr.co.sysavan.pinkfongid.membership.data

/** A value, or the State that kept it from coming. A Success may carry the state of a failure it recovered from. */
sealed class Result<out T> {
    data class Success<out T>(val value: T, val state: State = State.Ok) : Result<T>() {
        fun getData(): T = value
    }

    data class Error(val state: State) : Result<Nothing>()

    companion object {
        @JvmStatic
        fun <T> success(value: T): Result<T> = Success(value)

        @JvmStatic
        fun error(state: State): Result<Nothing> = Error(state)
    }
}
