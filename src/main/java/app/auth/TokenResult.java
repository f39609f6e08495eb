/*
 * A result that carries an access token string.
 */
package app.auth;

public final class TokenResult extends AuthResult {
    public final String token;

    public TokenResult(String str, PidException pidException) {
        // Success means a non-empty token, whatever the error; a null str throws here.
        super(str.length() > 0, pidException);
        this.token = str;
    }
}
