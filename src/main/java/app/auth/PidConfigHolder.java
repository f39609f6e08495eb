package app.auth;

/**
 * Receives the result of an access-token request.
 */
public interface PidConfigHolder {
    void onTokenResult(TokenResult tokenResult);
}
