package app.localpush;

import kotlin.coroutines.Continuation;

/**
 * The retry step RetryContinuation resumes (a suspend function of the sender or sync). Its body is
 * not in the sources and nothing calls it.
 */
public interface SyncWorker {
    Object retry(SSPushExtInfo session, int index, Object arg, Continuation continuation);
}
