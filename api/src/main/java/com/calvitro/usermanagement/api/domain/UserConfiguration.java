/*
 * Holds a user's settings as string keys with string values. It is sent whole when stored and
 * returned whole when read, while a single value is read by its key.
 */
package com.calvitro.usermanagement.api.domain;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A user's configuration entries, key to value.
 */
@XmlRootElement(name = "userConfiguration")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class UserConfiguration implements Serializable {

    private static final long serialVersionUID = 1634297790437264398L;

    private Map<String, String> entries;

    public Map<String, String> getEntries() {
        return entries;
    }

    public void setEntries(Map<String, String> entries) {
        this.entries = entries;
    }

}
