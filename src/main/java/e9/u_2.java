package e9;

import app.callbacks.ActorCompletionHandler;

/** DataStore's SimpleActor: its message queue (C), the older kotlinx channel ActorCompletionHandler closes and drains. Only a name: nothing builds l_2. */
public class u_2 {
    public ka.h_2 C;
}
