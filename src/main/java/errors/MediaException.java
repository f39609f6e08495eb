package errors;

/** The exception type CompatUtils.failFutureWithError is typed to (an R8 outline; its library class is not identified). */
public class MediaException extends Exception {
}
