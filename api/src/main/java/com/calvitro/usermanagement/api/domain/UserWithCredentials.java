package com.calvitro.usermanagement.api.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A user together with its password, sent to create or to authenticate it.
 */
@XmlRootElement(name = "userWithCredentials")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class UserWithCredentials extends MutableUser {

    private static final long serialVersionUID = 5930291283167325766L;

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
