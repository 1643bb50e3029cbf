package com.calvitro.usermanagement.api.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An authenticated user with the authentication token the service issued for it.
 */
@XmlRootElement(name = "authenticatedUser")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class AuthenticatedUser extends User {

    private static final long serialVersionUID = -1460424926616458712L;

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
