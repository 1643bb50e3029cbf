/*
 * Carries one rejected input as XML: the attribute that failed, the value it had and the message.
 * Because access is PUBLIC_MEMBER, JAXB binds the public getter and setter pairs, so each property
 * needs both to survive a round trip.
 */
package com.calvitro.usermanagement.api;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Marshalled under the root element "entityValidation": the rejected attribute, its value and the message.
 */
@XmlRootElement(name = "entityValidation")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class EntityValidationExceptionEntity implements Serializable {

    private static final long serialVersionUID = -6468300795260744126L;

    private String attribute;
    /**
     * The value is kept as text even for numbers; the client test expects a rejected page number 0
     * to come back as "0".
     */
    private String value;
    private String message;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
