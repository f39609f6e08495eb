package connection;

/** Play services' certificate lookup response as ParcelCreator reads it (kind 6). */
public final class ResultStatus {
    public final int code;
    public final int pid;
    public final String message;
    public final boolean retry;

    public ResultStatus(int code, int pid, String message, boolean retry) {
        this.code = code;
        this.pid = pid;
        this.message = message;
        this.retry = retry;
    }
}
