package com.calvitro.commons.client;

import javax.ws.rs.core.Response;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.GenericType;

/**
 * Stand-in for the maker's commons library, which no registry serves: the answer to a {@link RestRequest}.
 */
public class RestResponse<T> {
	private final RestRequest request;
	private final ClientResponse response;
	private final Class<T> type;
	private final GenericType<T> genericType;

	RestResponse(RestRequest request, ClientResponse response, Class<T> type, GenericType<T> genericType) {
		this.request = request;
		this.response = response;
		this.type = type;
		this.genericType = genericType;
	}

	/**
	 * The status, or null for a code that {@link Response.Status} does not name.
	 */
	public Response.Status getStatus() {
		return Response.Status.fromStatusCode(response.getStatus());
	}

	public ClientResponse getResponse() {
		return response;
	}

	RestRequest getRequest() {
		return request;
	}

	/**
	 * Runs the client's response handling, then reads the body as T; null where there is none.
	 */
	public T result() throws RestResponseException {
		request.getClient().handle(this);
		if (!response.hasEntity() || type == null && genericType == null) {
			response.close();
			return null;
		}
		return genericType != null ? response.getEntity(genericType) : response.getEntity(type);
	}

}
