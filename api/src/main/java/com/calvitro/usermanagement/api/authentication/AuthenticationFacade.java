/*
 * Authenticates a user either by password within a tenant or by token with no tenant code,
 * signalling failure by a checked exception.
 */
package com.calvitro.usermanagement.api.authentication;

import com.calvitro.usermanagement.api.domain.AuthenticatedUser;

public interface AuthenticationFacade {

    AuthenticatedUser authenticate(String email, String password, String tenantCode) throws AuthenticationFailureException;

    AuthenticatedUser authenticateWithToken(String email, String authenticationToken) throws AuthenticationFailureException;

}
