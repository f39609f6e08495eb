/*
 * Holds eleven final values, all set once by the constructor. It references one Reading and three
 * Envelopes. Unlike Envelope and Reading, it is not itself parcelable and has no write method.
 */
package state;

/** The measurement conditional user property as ParcelCreator reads it (kind 8). */
public final class ClientState {
    public final String sender;
    public final String room;
    public final Reading reading;
    public final long createdAt;
    public final boolean active;
    public final String triggerName;
    public final Envelope timedOut;
    public final long triggerTimeout;
    public final Envelope triggered;
    public final long timeToLive;
    public final Envelope expired;

    /**
     * Arguments are positional, and several share a type: three longs (createdAt, triggerTimeout,
     * timeToLive) and three Envelopes (timedOut, triggered, expired). A call that swaps two of
     * these still compiles and silently mixes the fields up.
     */
    public ClientState(String sender, String room, Reading reading, long createdAt, boolean active, String triggerName,
            Envelope timedOut, long triggerTimeout, Envelope triggered, long timeToLive, Envelope expired) {
        this.sender = sender;
        this.room = room;
        this.reading = reading;
        this.createdAt = createdAt;
        this.active = active;
        this.triggerName = triggerName;
        this.timedOut = timedOut;
        this.triggerTimeout = triggerTimeout;
        this.triggered = triggered;
        this.timeToLive = timeToLive;
        this.expired = expired;
    }
}
