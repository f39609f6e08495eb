package t0

import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

/** datastore's CorruptionException: preferences that can't be read. */
class a_2 : IOException {
    constructor(cause: Throwable) : super("Unable to parse preferences proto.", cause)
    constructor(message: String) : super(message)
}

/** The output stream datastore hands a serializer (SingleProcessDataStore.UncloseableOutputStream). */
class q_2(out: OutputStream) : FilterOutputStream(out) {
    override fun close() {}
}
