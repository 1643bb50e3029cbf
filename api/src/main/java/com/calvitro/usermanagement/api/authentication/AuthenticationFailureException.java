/*
 * Checked authentication failure whose message always reads "Authentication failed for " plus the
 * user name; a cause, if given, is only chained.
 */
package com.calvitro.usermanagement.api.authentication;

public class AuthenticationFailureException extends Exception {

    private static final long serialVersionUID = -3609290682743821086L;

    public AuthenticationFailureException(String userName) {
        this(userName, null);
    }

    public AuthenticationFailureException(String userName, Throwable cause) {
        super("Authentication failed for " + userName, cause);
    }

}
