package tasks;

/** A Cancellable with cancel(). */
public interface CancellableJob extends Cancellable {
    void cancel();
}
