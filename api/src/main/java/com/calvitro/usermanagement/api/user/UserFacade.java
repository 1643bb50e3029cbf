package com.calvitro.usermanagement.api.user;

import com.calvitro.usermanagement.api.domain.MutableUser;
import com.calvitro.usermanagement.api.domain.PagedUsers;
import com.calvitro.usermanagement.api.domain.User;
import com.calvitro.usermanagement.api.domain.UserWithCredentials;

import java.util.Collection;

/**
 * Interface describing available operations for loading and persisting users
 */
public interface UserFacade {

    /**
     * Returns all users
     *
     * @return a list of all users
     */
    Collection<User> getAllUsers();

    /**
     * Returns a paged list of all users
     *
     * @param page
     *         number of the page to return
     * @param perPage
     *         number of results per page
     * @return the requested page of results
     */
    PagedUsers getAllUsers(int page, int perPage);


    /**
     * Returns a user by its unique E-Mail address
     *
     * @param email
     *            the user's E-mail address
     * @return the user identified by the specified E-mail address
     * @throws UserNotFoundException
     *             if a user with the specified E-mail address does not exist
     */
    User getUserByEmail(String email) throws UserNotFoundException;

    /**
     * Creates the given user
     *
     * @param user
     *            the user to create
     * @return the created user
     * @throws DuplicateUserException
     *             if a user with the specified E-mail address already exists
     */
    User createUser(UserWithCredentials user) throws DuplicateUserException;

    /**
     * Updates the given user
     *
     * @param user
     *            the user to update
     * @return the updated user
     * @throws UserNotFoundException
     *             if a user with the specified E-mail address couldn't been found
     */
    User updateUser(MutableUser user) throws UserNotFoundException;

    /**
     * Deletes the given user
     * @deprecated see {@link #deactivateUser(String)}
     *
     * @param email
     *            the unique E-mail address of the user
     * @throws UserNotFoundException
     *             if a user with the specified E-mail address couldn't been found
     */
    @Deprecated
    void deleteUser(String email) throws UserNotFoundException;

    /**
     * Deactivates the given user
     *
     * @param email
     *            the unique E-mail address of the user
     * @throws UserNotFoundException
     *             if a user with the specified E-mail address couldn't been found
     * @throws DeactivationNotAllowedException
     *             if the user can not be deactivated
     */
    void deactivateUser(String email) throws UserNotFoundException, DeactivationNotAllowedException;

}
