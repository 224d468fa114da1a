/*
 * Two callbacks, one per outcome; only the error carries text.
 */
package mc.module;

/**
 * Told by the login dialog whether a login succeeded or failed (with the message shown).
 */
public interface OnLoginListener {
    void onLoginSuccess();

    void onLoginError(String message);
}
