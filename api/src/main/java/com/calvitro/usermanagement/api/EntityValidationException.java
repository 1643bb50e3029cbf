/*
 * Unchecked validation failure that keeps the offending attribute name and value beside the
 * message, so a handler can point at the rejected input without parsing text.
 */
package com.calvitro.usermanagement.api;

public class EntityValidationException extends RuntimeException {

    private static final long serialVersionUID = 2065427254938592672L;

    private final String attribute;
    private final String value;

    public EntityValidationException(String attribute, String value, String message) {
        // Chains to the full constructor with a null cause.
        this(attribute, value, message, null);
    }

    public EntityValidationException(String attribute, String value, String message, Throwable cause) {
        super(message, cause);
        this.attribute = attribute;
        this.value = value;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }

}
