package tasks;

/** Something a coroutine cancels on cancellation (the decompiled lambda group's target; the library type is not identified). */
public interface Cancellable {
}
