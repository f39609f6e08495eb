package ka;

import app.callbacks.ActorCompletionHandler;

/** The older kotlinx.coroutines' Channel (the served one has no pollInternal). Only a name: nothing builds ActorCompletionHandler. */
public interface h_2 {
}
