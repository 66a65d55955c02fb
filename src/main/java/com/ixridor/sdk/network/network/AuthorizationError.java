/*
 * Checked exception whose reason string is exposed through getReason.
 */
package com.ixridor.sdk.network.network;

public class AuthorizationError extends Exception {
    private String reason;

    public String getReason() {
        return reason;
    }
}
