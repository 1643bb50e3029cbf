/*
 * Reads and writes per-user configuration under /users/{email}/configuration, either as the whole
 * map or one key at a time. Each method rejects a null or empty email (and key) locally before any
 * request. It then formats the path and sends the call, letting the base handlers turn 404 and 400
 * replies into typed exceptions that unwrap passes on.
 */
package com.calvitro.usermanagement.rest.client.configuration;

import com.calvitro.commons.client.RestResponseException;
import com.calvitro.usermanagement.api.EntityValidationException;
import com.calvitro.usermanagement.api.configuration.ConfigurationNotFoundException;
import com.calvitro.usermanagement.api.configuration.UserConfigurationFacade;
import com.calvitro.usermanagement.api.domain.UserConfiguration;
import com.calvitro.usermanagement.api.user.UserNotFoundException;
import com.calvitro.usermanagement.rest.client.UsermanagementClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Client implementation for User Configuration Web Service
 */
@Component
public class DefaultUserConfigurationRestClient extends UsermanagementClient implements UserConfigurationFacade {
	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultUserConfigurationRestClient.class);

	@Override
	public UserConfiguration setConfigurations(String email, UserConfiguration configuration) throws UserNotFoundException {
		LOGGER.debug("setting user configurations for user " + email);
		checkNotNullOrEmpty(email, "email");
		try {
			// The PUT sends the whole configuration and returns the configuration read from the
			// reply body.
			return call("/users/%s/configuration", email).put(UserConfiguration.class, configuration).result();
		} catch (RestResponseException e) {
			return e.unwrap(UserNotFoundException.class, EntityValidationException.class);
		}
	}

	@Override
	public String getConfiguration(String email, String key) throws ConfigurationNotFoundException, UserNotFoundException {
		LOGGER.debug("getting user configuration for user " + email + " and key " + key);
		checkNotNullOrEmpty(email, "email");
		checkNotNullOrEmpty(key, "key");
		try {
			// With email "ann" and key "lang", the path is /users/ann/configuration/lang, and the
			// value comes back as a plain string. A 404 may name either the user or the
			// configuration, hence both not-found types in unwrap.
			return call("/users/%s/configuration/%s", email, key).get(String.class).result();
		} catch (RestResponseException e) {
			return e.unwrap(ConfigurationNotFoundException.class, UserNotFoundException.class, EntityValidationException.class);
		}
	}

	@Override
	public UserConfiguration getConfigurations(String email) throws UserNotFoundException {
		LOGGER.debug("getting user configurations for " + email);
		checkNotNullOrEmpty(email, "email");
		try {
			return call("/users/%s/configuration", email).get(UserConfiguration.class).result();
		} catch (RestResponseException e) {
			return e.unwrap(UserNotFoundException.class, EntityValidationException.class);
		}
	}

	/**
	 * Throws exception if passed <tt>obj</tt> is <tt>null</tt> or empty string.
	 */
	private void checkNotNullOrEmpty(String obj, String paramName) {
		// The exception is unchecked, since this method declares none. It is the same type a 400
		// reply produces, so callers can handle local and server validation failures alike.
		if (obj == null || obj.isEmpty()) {
			throw new EntityValidationException(paramName, obj, paramName + "must not be null");

		}
	}

}
