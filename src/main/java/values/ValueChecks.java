package values;

/**
 * What R8 left of a call on oblerio.PurchaseViewModel, a class nothing instantiates: the receiver
 * is still read, the call itself became `throw null` (R8's rewrite of calls on such types).
 */
public final class ValueChecks {
    private ValueChecks() {
    }

    public static void consume(Object value) {
    }
}
