/*
 * Checked base for already-exists conflicts; subclasses name the object kind and its conflicting
 * key, letting handlers report any duplicate generically.
 */
package com.calvitro.usermanagement.api;

/**
 * Exception thrown when an object already exists.
 */
public abstract class DuplicateObjectException extends Exception {

    private static final long serialVersionUID = 4411848857985532096L;

    protected DuplicateObjectException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract String getType();

    public abstract String getIdentifier();

}
