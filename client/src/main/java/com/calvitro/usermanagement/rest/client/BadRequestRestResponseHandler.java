/*
 * Turns a 400 reply with an XML body into a thrown EntityValidationException that carries the
 * attribute, value and message the server rejected. Any other reply is handed back unchanged for
 * the next handler.
 */
package com.calvitro.usermanagement.rest.client;

import com.calvitro.commons.client.RestResponse;
import com.calvitro.commons.client.RestResponseException;
import com.calvitro.commons.client.RestResponseHandler;
import com.calvitro.usermanagement.api.EntityValidationException;
import com.calvitro.usermanagement.api.EntityValidationExceptionEntity;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Handler for {@code BAD REQUEST} responses
 */
public class BadRequestRestResponseHandler implements RestResponseHandler {
	public <T> RestResponse<T> handle(RestResponse<T> response) throws RestResponseException {
		// Both the status and the XML content type must match, so a 400 with any other body type
		// passes through untouched.
		if (Response.Status.BAD_REQUEST.equals(response.getStatus()) && MediaType.APPLICATION_XML_TYPE.equals(response.getResponse().getType())) {
			EntityValidationExceptionEntity entity = response.getResponse().getEntity(EntityValidationExceptionEntity.class);
			throw new RestResponseException(response, new EntityValidationException(entity.getAttribute(), entity.getValue()
					, entity.getMessage()));
		}
		return response;
	}
}
