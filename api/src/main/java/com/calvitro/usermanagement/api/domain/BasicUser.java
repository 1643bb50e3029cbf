/*
 * Holds the E-mail address, first name and last name shared by the user types, with one
 * constructor that sets all three and one that sets none.
 */
package com.calvitro.usermanagement.api.domain;

import java.io.Serializable;

/**
 * A user's E-mail address and name; its public getters and setters become XML content of the subclasses.
 */
public class BasicUser implements Serializable {

    private static final long serialVersionUID = -3377465233516785385L;

    private String email;
    private String firstName;
    private String lastName;

    /**
     * Creates an empty user to be filled through the setters.
     */
    public BasicUser() {

    }

    public BasicUser(String email, String firstName, String lastName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[email=" + getEmail() + ", firstName=" + getFirstName() + ", lastName="
                + getLastName() + "]";
    }
}
