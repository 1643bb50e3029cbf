/*
 * Maps a 409 XML reply to the duplicate exception for the object kind the server names, wrapped in
 * a RestResponseException together with the original response. Any other reply is returned as it
 * came.
 */
package com.calvitro.usermanagement.rest.client;

import com.calvitro.commons.client.RestResponse;
import com.calvitro.commons.client.RestResponseException;
import com.calvitro.commons.client.RestResponseHandler;
import com.calvitro.usermanagement.api.DuplicateObjectExceptionEntity;
import com.calvitro.usermanagement.api.ObjectType;
import com.calvitro.usermanagement.api.role.DuplicateServiceRoleException;
import com.calvitro.usermanagement.api.user.DuplicateUserException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Handler for {@code CONFLICT} responses
 */
public class ConflictRestResponseHandler implements RestResponseHandler {
	@Override
	public <T> RestResponse<T> handle(RestResponse<T> response) throws RestResponseException {
		if (Response.Status.CONFLICT.equals(response.getStatus()) && MediaType.APPLICATION_XML_TYPE.equals(response.getResponse()
				.getType())) {
			// The body gives the duplicate's object type and identifier. Only USER and
			// SERVICE_ROLE are mapped, so a conflict on any other type falls through to the return
			// below.
			DuplicateObjectExceptionEntity duplicate = response.getResponse().getEntity(DuplicateObjectExceptionEntity.class);
			if (ObjectType.USER.equals(duplicate.getType())) {
				throw new RestResponseException(response, new DuplicateUserException(duplicate.getIdentifier(), null));
			}
			if (ObjectType.SERVICE_ROLE.equals(duplicate.getType())) {
				throw new RestResponseException(response, new DuplicateServiceRoleException(duplicate.getIdentifier(), null));
			}
		}
		// Reached for a non-409 reply, a non-XML body, or an unmapped object type.
		return response;
	}
}
