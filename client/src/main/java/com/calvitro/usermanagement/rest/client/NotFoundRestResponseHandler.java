/*
 * Maps a 404 XML reply to the not-found exception matching the object type in its body: user,
 * service role or user configuration. The thrown RestResponseException carries both the response
 * and that typed exception, so a client can unwrap the typed one. Any other reply is returned
 * untouched.
 */
package com.calvitro.usermanagement.rest.client;

import com.calvitro.commons.client.RestResponse;
import com.calvitro.commons.client.RestResponseException;
import com.calvitro.commons.client.RestResponseHandler;
import com.calvitro.usermanagement.api.ObjectNotFoundExceptionEntity;
import com.calvitro.usermanagement.api.ObjectType;
import com.calvitro.usermanagement.api.configuration.ConfigurationNotFoundException;
import com.calvitro.usermanagement.api.role.ServiceRoleNotFoundException;
import com.calvitro.usermanagement.api.user.UserNotFoundException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Handler for {@code NOT FOUND} XML responses
 */
public class NotFoundRestResponseHandler implements RestResponseHandler {
	@Override
	public <T> RestResponse<T> handle(RestResponse<T> response) throws RestResponseException {
		if (Response.Status.NOT_FOUND.equals(response.getStatus()) && MediaType.APPLICATION_XML_TYPE.equals(response.getResponse()
				.getType())) {
			// For example, a body with type USERCONFIGURATION and identifier "theme" yields
			// ConfigurationNotFoundException("theme", null). A type outside these three falls
			// through, and the response is returned.
			ObjectNotFoundExceptionEntity notFound = response.getResponse().getEntity(ObjectNotFoundExceptionEntity.class);
			if (ObjectType.USER.equals(notFound.getType())) {
				throw new RestResponseException(response, new UserNotFoundException(notFound.getIdentifier(), null));
			} else if (ObjectType.SERVICE_ROLE.equals(notFound.getType())) {
				throw new RestResponseException(response, new ServiceRoleNotFoundException(notFound.getIdentifier(), null));
			} else if (ObjectType.USERCONFIGURATION.equals(notFound.getType())) {
				throw new RestResponseException(response, new ConfigurationNotFoundException(notFound.getIdentifier(), null));
			}
		}
		return response;
	}
}
