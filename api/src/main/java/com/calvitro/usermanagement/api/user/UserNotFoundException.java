/*
 * Not-found signal for a User looked up by an unknown email; the email is both the identifier and
 * part of the message.
 */
package com.calvitro.usermanagement.api.user;

import com.calvitro.usermanagement.api.ObjectNotFoundException;
import com.calvitro.usermanagement.api.domain.User;

/**
 * Thrown when someone attempts to retrieve a {@link User} using an unregistered email address.
 */
public class UserNotFoundException extends ObjectNotFoundException {

    private static final long serialVersionUID = 6240535630433026419L;

    private final String email;

    public UserNotFoundException(String email, Throwable cause) {
        // Example: email x@y gives "User with email 'x@y' could not be found".
        super(User.class.getSimpleName() + " with email '" + email + "' could not be found", cause);
        this.email = email;
    }

    @Override
    public String getType() {
        // Reports User's simple name as the type.
        return User.class.getSimpleName();
    }

    @Override
    public String getIdentifier() {
        return email;
    }

}
