/*
 * JAXB user element adding a mutable set of role names to BasicUser; UserFacade.updateUser takes
 * it, and roles marshal as serviceRole items inside a serviceRoles wrapper.
 */
package com.calvitro.usermanagement.api.domain;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "user")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class MutableUser extends BasicUser {

    private static final long serialVersionUID = 7499108011577496327L;

    private Set<String> roles;

    /**
     * The no-argument constructor lets JAXB instantiate the class before setting properties.
     */
    public MutableUser() {

    }

    public MutableUser(String email, String firstName, String lastName, Set<String> roles) {
        super(email, firstName, lastName);
        // Keeps the caller's set itself, so later changes to it show through getRoles.
        this.roles = roles;
    }

    @XmlElement(name = "serviceRole")
    @XmlElementWrapper(name = "serviceRoles")
    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[roles=" + getRoles() + "] extends " + super.toString();
    }
}
