/*
 * A role the service knows, identified only by its name and marshalled as the root element
 * serviceRole; the role listing and lookup return it.
 */
package com.calvitro.usermanagement.api.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "serviceRole")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class ServiceRole implements Serializable {

    private static final long serialVersionUID = -4992745262531180839L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
