/*
 * Request body for setting up a tenant: its code and the initial users, each with a password, sent
 * as the root element tenantWithCredentials.
 */
package com.calvitro.usermanagement.api.domain;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A tenant's code with the credentials of its system users.
 */
@XmlRootElement(name = "tenantWithCredentials")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class TenantWithCredentials implements Serializable {

    private static final long serialVersionUID = -8893521386372505187L;

    private String code;
    private List<UserWithCredentials> users;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Each entry is a UserWithCredentials, nested as <users><user>…</user></users>; the client
     * test and the example each send a one-entry list.
     */
    @XmlElement(name = "user")
    @XmlElementWrapper(name = "users")
    public List<UserWithCredentials> getUsers() {
        return users;
    }

    public void setUsers(List<UserWithCredentials> users) {
        this.users = users;
    }

}
