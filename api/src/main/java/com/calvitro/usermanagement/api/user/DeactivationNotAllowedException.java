package com.calvitro.usermanagement.api.user;

import com.calvitro.usermanagement.api.domain.User;

/**
 * Thrown when someone attempts to deactivate a {@link User} which doesn't meet the requirements for deactivation.
 */
public class DeactivationNotAllowedException extends Exception {

    private static final long serialVersionUID = 700105568619199978L;

    /**
     * This is a checked exception, not a not-found exception: the user exists but fails the
     * deactivation requirements.
     */
    private final String email;

    public DeactivationNotAllowedException(String email) {
        // Both constructors build the same message text, so change them together.
        super(User.class.getSimpleName() + " with name '" + email + "' cannot be deactivated.");
        this.email = email;
    }

    public DeactivationNotAllowedException(String email, Throwable cause) {
        super(User.class.getSimpleName() + " with name '" + email + "' cannot be deactivated.", cause);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

}
