/*
 * Base for the usermanagement clients. It names the endpoint and routes every response through the
 * three error handlers before the shared handling in AbstractClient.
 */
package com.calvitro.usermanagement.rest.client;

import com.calvitro.commons.client.AbstractClient;
import com.calvitro.commons.client.RestResponse;
import com.calvitro.commons.client.RestResponseException;
import com.calvitro.commons.client.RestResponseHandler;

/**
 * A base REST client for Usermanagement Service
 */
public class UsermanagementClient extends AbstractClient {
	private static final String ENDPOINT_NAME = "usermanagement";
	private final RestResponseHandler badRequestHandler = new BadRequestRestResponseHandler();
	private final RestResponseHandler notFoundHandler = new NotFoundRestResponseHandler();
	private final RestResponseHandler conflictHandler = new ConflictRestResponseHandler();

	@Override
	protected String getEndpointName() {
		return ENDPOINT_NAME;
	}

	@Override
	protected <T> RestResponse<T> handle(RestResponse<T> response) throws RestResponseException {
		// Each handler either throws for its own status or returns the response unchanged. At most
		// one handler throws, and a success reply reaches super.handle exactly as it arrived.
		RestResponse<T> tempResponse = badRequestHandler.handle(response);
		tempResponse = notFoundHandler.handle(tempResponse);
		tempResponse = conflictHandler.handle(tempResponse);
		return super.handle(tempResponse);
	}

}
