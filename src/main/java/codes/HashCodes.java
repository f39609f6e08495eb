package codes;

/** Integer.hashCode under the decompiled name (an R8 outline). */
public final class HashCodes {
    private HashCodes() {
    }

    public static int hash(int value) {
        return Integer.hashCode(value);
    }
}
