/*
 * Stores typed game settings through SSPreferrence in one of two modes, chosen by a process-wide
 * flag. In plain mode each type maps to its matching preference call. In encrypt mode every value
 * is turned into text and routed through setString and getString, which encrypt both the key and
 * the value with the current seed. Mode and seed are shared statics, so set them before any read
 * or write, because they decide the stored key and value format.
 */
package kr.co.sysavan;

import kotlin.text.StringsKt;

import kr.co.sysavan.ssgamelib.SSCrypto;
import kr.co.sysavan.ssgamelib.SSPreferrence;

public final class SSGameProperty {
    public static final SSGameProperty INSTANCE = new SSGameProperty();
    private static boolean encryptMode = false;
    private static String defaultSeed = "CHANGE_ME_SEED16";
    private static final SSCrypto crypto = new SSCrypto();

    private SSGameProperty() {
    }

    /**
     * Changing the mode does not convert entries already written under the other mode.
     */
    public static final void setEncryptMode(boolean enabled) {
        encryptMode = enabled;
    }

    public static final void setEncryptSeed(String seed) {
        defaultSeed = seed;
        // The seed is cut down to at most 16 characters.
        if (defaultSeed.length() > 16) {
            String substring = defaultSeed.substring(0, 16);
            defaultSeed = substring;
        }
    }

    public static final void dump() {
        SSPreferrence.dump();
    }

    /**
     * In encrypt mode the int is saved as its decimal text, so 42 is stored as "42".
     */
    public static final void setInt(String key, int i) {
        if (encryptMode) {
            setString(key, String.valueOf(i));
        } else {
            SSPreferrence.setPrefInt(key, i);
        }
    }

    public static final int getInt(String key, int i) {
        if (encryptMode) {
            try {
                // Passing the default as text means a missing key yields i. Text that does not
                // parse, such as "abc", also falls back to i through the catch.
                return Integer.parseInt(getString(key, String.valueOf(i)));
            } catch (Exception unused) {
            }
            return i;
        }
        return SSPreferrence.getPrefInt(key, i);
    }

    public static final void setDouble(String key, double d) {
        if (encryptMode) {
            setString(key, String.valueOf(d));
        } else {
            // Plain mode keeps only float precision, so 0.1 reads back as 0.10000000149011612.
            SSPreferrence.setPrefFloat(key, (float) d);
        }
    }

    public static final double getDouble(String key, double d) {
        if (encryptMode) {
            try {
                return Double.parseDouble(getString(key, String.valueOf(d)));
            } catch (Exception unused) {
            }
            return d;
        }
        return (double) SSPreferrence.getPrefFloat(key, (float) d);
    }

    public static final void setBool(String key, boolean value) {
        if (encryptMode) {
            String bool = Boolean.toString(value);
            setString(key, bool);
            return;
        }
        SSPreferrence.setPrefBoolean(key, value);
    }

    public static final boolean getBool(String key, boolean defValue) {
        if (encryptMode) {
            try {
                String bool = Boolean.toString(defValue);
                // parseBoolean gives true only for "true" in any letter case. Any other stored
                // text reads as false, not as defValue.
                defValue = Boolean.parseBoolean(getString(key, bool));
            } catch (Exception unused) {
            }
        } else {
            defValue = SSPreferrence.getPrefBoolean(key, defValue);
        }
        return defValue;
    }

    /**
     * Both the key and the value go through the crypto classes with defaultSeed, so a later seed
     * change makes earlier entries unreachable by this key.
     */
    public static final void setString(String key, String value) {
        if (encryptMode) {
            try {
                // The key is stored encrypted, with line breaks and spaces removed.
                SSPreferrence.setPrefString(StringsKt.replace(StringsKt.replace(StringsKt.replace(SSCrypto.LegacySimpleCrypto.encrypt(defaultSeed, key), "\n", "", false), "\r", "", false), " ", "", false), crypto.encryptText(defaultSeed, value));
            } catch (Exception e) {
                // On an encryption failure the trace is printed and nothing is written.
                e.printStackTrace();
            }
        } else {
            SSPreferrence.setPrefString(key, value);
        }
    }

    public static final String getString(String key, String defVal) {
        if (!encryptMode) {
            return SSPreferrence.getPrefString(key, defVal);
        }
        try {
            // The key is looked up encrypted, with line breaks and spaces removed.
            String encryptedKey = StringsKt.replace(StringsKt.replace(StringsKt.replace(SSCrypto.LegacySimpleCrypto.encrypt(defaultSeed, key), "\n", "", false), "\r", "", false), " ", "", false);
            SSCrypto textCrypto = crypto;
            // The default is encrypted before the lookup, so a missing key goes through the same
            // decryptText path as a stored value.
            return textCrypto.decryptText(defaultSeed, SSPreferrence.getPrefString(encryptedKey, textCrypto.encryptText(defaultSeed, defVal)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in key encryption, the lookup or decryption returns the caller's
            // default.
            return defVal;
        }
    }
}
