package com.calvitro.commons.client;

/**
 * Stand-in for the maker's commons library, which no registry serves: one step of a client's response handling.
 */
public interface RestResponseHandler {

	/**
	 * Throws a {@link RestResponseException} for a response it maps to an exception, else passes the response on.
	 */
	<T> RestResponse<T> handle(RestResponse<T> response) throws RestResponseException;

}
