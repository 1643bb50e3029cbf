/*
 * Authenticates users against the remote service by posting either credentials or a token and
 * reading back an AuthenticatedUser. Password login runs inside the given tenant's context through
 * TenantContextService, while token login runs in whatever context is current. A 403 reply becomes
 * an AuthenticationFailureException for the email, and caught failures go to unwrap with the types
 * the method may raise.
 */
package com.calvitro.usermanagement.rest.client.authentication;

import com.calvitro.commons.client.RestResponseException;
import com.calvitro.commons.tenant.TenantContextService;
import com.calvitro.commons.tenant.TenantContextTemplate;
import com.calvitro.usermanagement.api.EntityValidationException;
import com.calvitro.usermanagement.api.authentication.AuthenticationFacade;
import com.calvitro.usermanagement.api.authentication.AuthenticationFailureException;
import com.calvitro.usermanagement.api.domain.AuthenticatedUser;
import com.calvitro.usermanagement.api.domain.UserWithCredentials;
import com.calvitro.usermanagement.api.domain.UserWithToken;
import com.calvitro.usermanagement.rest.client.UsermanagementClient;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Client implementation for User Authentication Web Service
 */
@Component("authenticationFacade")
public class DefaultAuthenticationRestClient extends UsermanagementClient implements AuthenticationFacade {
	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultAuthenticationRestClient.class);

	/**
	 * Used only by authenticate, to switch to the caller's tenant.
	 */
	@Autowired
	private TenantContextService tenantContextService;

	@Override
	public AuthenticatedUser authenticate(String email, String password, String tenant) throws AuthenticationFailureException {
		LOGGER.debug("Authenticating user " + email);

		final UserWithCredentials user = new UserWithCredentials();
		user.setEmail(email);
		user.setPassword(password);
		// The template is built with the tenant name. AuthenticationFailureException.class is
		// passed alongside it, matching the checked exception that execute declares.
		return tenantContextService.executeWithTenant(new TenantContextTemplate<AuthenticatedUser>(tenant) {
			@Override
			public AuthenticatedUser execute() throws AuthenticationFailureException {
				try {
					// onStatus binds 403 to an AuthenticationFailureException built with the email
					// before the POST. A 400 XML reply instead surfaces as
					// EntityValidationException through the base handlers.
					return call("/authenticate").onStatus(Response.Status.FORBIDDEN, AuthenticationFailureException.class,
							email).post(AuthenticatedUser.class, user).result();
				} catch (RestResponseException e) {
					return e.unwrap(AuthenticationFailureException.class, EntityValidationException.class);
				}
			}
		}, AuthenticationFailureException.class);
	}

	@Override
	public AuthenticatedUser authenticateWithToken(String email, String token) throws AuthenticationFailureException {
		LOGGER.debug("Authenticating token for user " + email);
		UserWithToken user = new UserWithToken(email, token);
		try {
			// Same request shape as the password path, but with UserWithToken and no tenant
			// switch.
			return call("/authenticate/token").onStatus(Response.Status.FORBIDDEN, AuthenticationFailureException.class, email)
					.post(AuthenticatedUser.class, user).result();
		} catch (RestResponseException e) {
			return e.unwrap(AuthenticationFailureException.class, EntityValidationException.class);
		}
	}
}
