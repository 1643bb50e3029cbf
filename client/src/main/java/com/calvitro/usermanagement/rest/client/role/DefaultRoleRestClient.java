/*
 * Looks up service roles on the remote service, either all of them or one by name. A name that is
 * null or empty is rejected locally with EntityValidationException. A 404 for a role comes back as
 * ServiceRoleNotFoundException through the base handlers and unwrap.
 */
package com.calvitro.usermanagement.rest.client.role;

import com.calvitro.commons.client.RestResponseException;
import com.calvitro.usermanagement.api.EntityValidationException;
import com.calvitro.usermanagement.api.domain.ServiceRole;
import com.calvitro.usermanagement.api.role.RoleFacade;
import com.calvitro.usermanagement.api.role.ServiceRoleNotFoundException;
import com.calvitro.usermanagement.rest.client.UsermanagementClient;
import com.sun.jersey.api.client.GenericType;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Client implementation for Role Management Web Service
 */
@Component
public class DefaultRoleRestClient extends UsermanagementClient implements RoleFacade {
	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultRoleRestClient.class);
	/**
	 * An anonymous subclass lets Jersey keep the generic type Collection<ServiceRole> at runtime.
	 * One static instance serves every call.
	 */
	private static final GenericType<Collection<ServiceRole>> SERVICE_ROLES = new GenericType<Collection<ServiceRole>>() {};

	@Override
	public Collection<ServiceRole> getAllServiceRoles() {
		LOGGER.debug("Getting all roles");
		try {
			return call("/serviceroles").get(SERVICE_ROLES).result();
		} catch (RestResponseException e) {
			// No exception types are listed, since getAllServiceRoles declares no checked
			// exceptions.
			return e.unwrap();
		}
	}

	@Override
	public ServiceRole getServiceRoleByName(String name) throws ServiceRoleNotFoundException {
		LOGGER.debug("Getting role " + name);
		checkNotNullOrEmpty(name, "name");
		try {
			// The name fills the %s, so "admin" requests /serviceroles/admin.
			return call("/serviceroles/%s", name).get(ServiceRole.class).result();
		} catch (RestResponseException e) {
			return e.unwrap(ServiceRoleNotFoundException.class, EntityValidationException.class);
		}
	}

	/**
	 * Throws exception if passed <tt>obj</tt> is <tt>null</tt> or empty string.
	 */
	private void checkNotNullOrEmpty(String obj, String paramName) {
		// Runs before any request, so a null or empty name fails here and no call is made.
		if (obj == null || obj.isEmpty()) {
			throw new EntityValidationException(paramName, obj, paramName + "must not be null");

		}
	}

}
