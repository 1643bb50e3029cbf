package com.calvitro.usermanagement.api.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A user as the service returns it. Its own root element: "user" is read back as {@link MutableUser}.
 */
@XmlRootElement(name = "registeredUser")
@XmlAccessorType(XmlAccessType.PUBLIC_MEMBER)
public class User extends MutableUser {

    private static final long serialVersionUID = 2213962393563125394L;

}
