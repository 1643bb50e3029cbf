package com.calvitro.usermanagement.api.user;

import com.calvitro.usermanagement.api.DuplicateObjectException;
import com.calvitro.usermanagement.api.domain.User;

/**
 * Thrown when someone attempts to register a new {@link User} with an email address that is already in use.
 */
public class DuplicateUserException extends DuplicateObjectException {

    private static final long serialVersionUID = -1355325207278371180L;

    /**
     * Holds the email; the message calls it a name, as in "User with name 'x' already exists."
     */
    private final String name;

    public DuplicateUserException(String email, Throwable cause) {
        super(User.class.getSimpleName() + " with name '" + email + "' already exists.", cause);
        this.name = email;
    }

    @Override
    public String getType() {
        // Matches the type string that UserNotFoundException reports.
        return User.class.getSimpleName();
    }

    @Override
    public String getIdentifier() {
        return name;
    }

}
