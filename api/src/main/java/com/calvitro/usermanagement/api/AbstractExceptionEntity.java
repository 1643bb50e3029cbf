package com.calvitro.usermanagement.api;

import java.io.Serializable;

/**
 * Base of the exception entities: the simple class name of the affected type and its key.
 */
public abstract class AbstractExceptionEntity implements Serializable {

    private static final long serialVersionUID = 3017412254093571871L;

    private String type;
    private String identifier;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

}
