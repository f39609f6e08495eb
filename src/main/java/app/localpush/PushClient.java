package app.localpush;

// The push service client: registers the device with the push server, and resets.
public interface PushClient {
    /**
     * Both flags arrive together in one call. onReset takes no arguments.
     */
    void registerDevice(boolean updateSession, boolean force);

    void onReset();
}
