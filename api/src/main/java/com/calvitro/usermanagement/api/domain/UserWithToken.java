/*
 * Pairs only an E-mail address with a token, without the name fields of BasicUser. It is
 * marshalled as the root element userWithToken and has one constructor that sets both fields and
 * one that sets neither.
 */
package com.calvitro.usermanagement.api.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A user's E-mail address with an authentication token issued to it.
 */
@XmlRootElement(name = "userWithToken")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class UserWithToken implements Serializable {

    private static final long serialVersionUID = 8452870375390846425L;

    private String email;
    private String token;

    public UserWithToken() {

    }

    public UserWithToken(String email, String token) {
        this.email = email;
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
