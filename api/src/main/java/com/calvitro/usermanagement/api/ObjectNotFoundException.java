package com.calvitro.usermanagement.api;

/**
 * Exception thrown when an object could not be found.
 */
public abstract class ObjectNotFoundException extends Exception {

    private static final long serialVersionUID = -7515703756360675428L;

    protected ObjectNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Subclasses report the simple class name of the missing type and the lookup key.
     */
    public abstract String getType();

    public abstract String getIdentifier();

}
