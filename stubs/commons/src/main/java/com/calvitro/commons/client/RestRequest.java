package com.calvitro.commons.client;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import com.calvitro.commons.tenant.TenantContextService;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.WebResource;

/**
 * Stand-in for the maker's commons library, which no registry serves: a request built by
 * {@link AbstractClient#call(String, Object...)}. Bodies go as XML; the tenant of the current thread, if any, goes in
 * the X-tenantId header.
 */
public class RestRequest {
	private final AbstractClient client;
	private WebResource resource;
	private final Map<String, Object> headers = new LinkedHashMap<>();
	private final Map<Response.Status, StatusMapping> onStatus = new HashMap<>();

	private record StatusMapping(Class<? extends Exception> type, Object[] args) {
	}

	RestRequest(AbstractClient client, WebResource resource) {
		this.client = client;
		this.resource = resource;
		String tenant = TenantContextService.getCurrentTenant();
		if (tenant != null) {
			headers.put("X-tenantId", tenant);
		}
	}

	public RestRequest header(String name, Object value) {
		headers.put(name, value);
		return this;
	}

	public RestRequest queryParam(String name, String value) {
		resource = resource.queryParam(name, value);
		return this;
	}

	/**
	 * Maps the status to the exception built by the constructor that takes these arguments.
	 */
	public RestRequest onStatus(Response.Status status, Class<? extends Exception> type, Object... args) {
		onStatus.put(status, new StatusMapping(type, args));
		return this;
	}

	public <T> RestResponse<T> get(Class<T> type) {
		return send("GET", null, type, null);
	}

	public <T> RestResponse<T> get(GenericType<T> type) {
		return send("GET", null, null, type);
	}

	public <T> RestResponse<T> post(Class<T> type, Object body) {
		return send("POST", body, type, null);
	}

	public <T> RestResponse<T> post(GenericType<T> type, Object body) {
		return send("POST", body, null, type);
	}

	public <T> RestResponse<T> put(Class<T> type, Object body) {
		return send("PUT", body, type, null);
	}

	public RestResponse<Void> put() {
		return send("PUT", null, null, null);
	}

	public RestResponse<Void> delete() {
		return send("DELETE", null, null, null);
	}

	private <T> RestResponse<T> send(String method, Object body, Class<T> type, GenericType<T> genericType) {
		WebResource.Builder builder = resource.accept(String.class.equals(type) ? MediaType.TEXT_PLAIN_TYPE
				: MediaType.APPLICATION_XML_TYPE);
		headers.forEach(builder::header);
		ClientResponse response;
		if (body == null) {
			response = builder.method(method, ClientResponse.class);
		} else {
			response = builder.type(MediaType.APPLICATION_XML_TYPE).method(method, ClientResponse.class, body);
		}
		return new RestResponse<>(this, response, type, genericType);
	}

	AbstractClient getClient() {
		return client;
	}

	Exception exceptionFor(Response.Status status) {
		StatusMapping mapping = onStatus.get(status);
		if (mapping == null) {
			return null;
		}
		for (Constructor<?> constructor : mapping.type().getConstructors()) {
			if (constructor.getParameterCount() == mapping.args().length) {
				try {
					return (Exception) constructor.newInstance(mapping.args());
				} catch (ReflectiveOperationException | IllegalArgumentException e) {
					// the arguments do not fit this constructor, try the next one
				}
			}
		}
		throw new IllegalStateException("No constructor of " + mapping.type() + " takes the arguments given to onStatus");
	}

}
