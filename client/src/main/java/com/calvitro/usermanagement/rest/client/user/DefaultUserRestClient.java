/*
 * Client-side UserFacade that maps each user operation onto an HTTP request against the
 * user-management service's /users resources. Every method follows one pattern: it builds a call
 * from a path template, adds headers, query parameters or status mappings, sends it, and takes the
 * decoded result. Any RestResponseException is passed to unwrap with the exception types that
 * operation may surface. Methods keyed by email check it locally first, so a null or empty email
 * fails with EntityValidationException before any request is sent.
 */
package com.calvitro.usermanagement.rest.client.user;

import com.calvitro.commons.client.RestResponseException;
import com.calvitro.usermanagement.api.EntityValidationException;
import com.calvitro.usermanagement.api.domain.MutableUser;
import com.calvitro.usermanagement.api.domain.PagedUsers;
import com.calvitro.usermanagement.api.domain.User;
import com.calvitro.usermanagement.api.domain.UserWithCredentials;
import com.calvitro.usermanagement.api.user.DeactivationNotAllowedException;
import com.calvitro.usermanagement.api.user.DuplicateUserException;
import com.calvitro.usermanagement.api.user.UserFacade;
import com.calvitro.usermanagement.api.user.UserNotFoundException;
import com.calvitro.usermanagement.rest.client.UsermanagementClient;
import com.sun.jersey.api.client.GenericType;

import java.util.Collection;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DefaultUserRestClient extends UsermanagementClient implements UserFacade {

    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultUserRestClient.class);

    /**
     * A Collection here, not a List as in the tenant client, because getAllUsers is declared to
     * return a Collection.
     */
    private static final GenericType<Collection<User>> USERS = new GenericType<Collection<User>>() {
    };

    @Override
    public Collection<User> getAllUsers() {
        LOGGER.debug("Retrieving all users");
        try {
            return call("/users")
                    .get(USERS)
                    .result();
        }
        catch (RestResponseException e) {
            // No exception types are offered, as this method declares none.
            return e.unwrap();
        }
    }


    @Override
    public PagedUsers getAllUsers(final int pageNumber, final int pageSize) {
        LOGGER.debug("Retrieving page of users");
        try {
            // Page number and size go as query strings with no local range check, so invalid
            // values are judged only by the server, whose rejection can come back as
            // EntityValidationException.
            return call("/users/paged")
                    .queryParam("pageNumber", Integer.toString(pageNumber))
                    .queryParam("pageSize", Integer.toString(pageSize))
                    .get(PagedUsers.class)
                    .result();
        }
        catch (RestResponseException e) {
            return e.unwrap(EntityValidationException.class);
        }
    }

    @Override
    public User getUserByEmail(final String email) throws UserNotFoundException {
        LOGGER.debug("Retrieving user '" + email + "'.");

        // Validation runs before the request so an empty email never produces the path "/users/"
        // and hits the collection resource instead of a single user.
        checkEMailNotNullOrEmpty(email);

        try {
            return call("/users/%s", email)
                    .get(User.class)
                    .result();
        }
        catch (RestResponseException e) {
            return e.unwrap(UserNotFoundException.class, EntityValidationException.class);
        }
    }

    @Override
    public User createUser(final UserWithCredentials user) throws DuplicateUserException {
        LOGGER.debug("Creating user '" + user.getEmail() + "'.");
        try {
            return call("/users")
                    .post(User.class, user)
                    .result();
        }
        catch (RestResponseException e) {
            // Creation takes no email check; a duplicate or invalid user is reported only by the
            // server's reply.
            return e.unwrap(DuplicateUserException.class, EntityValidationException.class);
        }
    }

    @Override
    public User updateUser(final MutableUser user) throws UserNotFoundException {
        LOGGER.debug("Updating user '" + user.getEmail() + "'.");

        // The email of the mutable user picks which resource is updated, so it is checked just
        // like a lookup key.
        checkEMailNotNullOrEmpty(user.getEmail());

        try {
            return call("/users/%s", user.getEmail())
                    .put(User.class, user)
                    .result();
        }
        catch (RestResponseException e) {
            return e.unwrap(UserNotFoundException.class, EntityValidationException.class);
        }
    }

    @Override
    public void deleteUser(final String email) throws UserNotFoundException {
        LOGGER.debug("Deleting user '" + email + "'.");

        checkEMailNotNullOrEmpty(email);
        try {
            call("/users/%s", email)
                    .delete()
                    .result();
        }
        catch (RestResponseException e) {
          // This method returns nothing, so unwrap is called only for the exception it may throw.
          e.unwrap(UserNotFoundException.class, EntityValidationException.class);
        }
    }


    @Override
    public void deactivateUser(final String email) throws UserNotFoundException, DeactivationNotAllowedException {
        LOGGER.debug("Deactivating user '" + email + "'.");

        checkEMailNotNullOrEmpty(email);
        try {
            // A 412 reply is mapped to DeactivationNotAllowedException carrying the email, which
            // is why that type is also offered to unwrap below.
            call("/users/%s/deactivate", email)
                    .onStatus(Response.Status.PRECONDITION_FAILED, DeactivationNotAllowedException.class, email)  // 412
                    .put()
                    .result();
        }
        catch (RestResponseException e) {
            e.unwrap(UserNotFoundException.class, DeactivationNotAllowedException.class, EntityValidationException.class);
        }
    }

    private void checkNotNullOrEmpty(final String obj, final String paramName) {
        if (obj == null || obj.isEmpty()) {
            // Both null and the empty string are rejected; the exception carries the parameter
            // name and the rejected value.
            throw new EntityValidationException(paramName, obj, paramName + "must not be null");
        }
    }


    /**
     * Fixes the parameter name to "email" for every email-keyed method.
     */
    private void checkEMailNotNullOrEmpty(final String obj) {
        checkNotNullOrEmpty(obj, "email");
    }

}
