package com.calvitro.commons.client;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.UniformInterfaceException;

/**
 * Stand-in for the maker's commons library, which no registry serves: the base of a REST client, doing the HTTP work
 * with the Jersey 1 client. The base URL is read from the setting (system property) {@code <endpointName>.url}.
 */
public abstract class AbstractClient {
	private static final Client CLIENT = Client.create();

	protected abstract String getEndpointName();

	/**
	 * The last step of the response handling: a status registered with onStatus throws its exception, any other
	 * client or server error throws one that names the status.
	 */
	protected <T> RestResponse<T> handle(RestResponse<T> response) throws RestResponseException {
		Exception mapped = response.getRequest().exceptionFor(response.getStatus());
		if (mapped != null) {
			throw new RestResponseException(response, mapped);
		}
		if (response.getResponse().getStatus() >= 400) {
			throw new RestResponseException(response, new UniformInterfaceException(response.getResponse()));
		}
		return response;
	}

	/**
	 * A request to the path, with the arguments URL-encoded into its {@link String#format} placeholders.
	 */
	protected RestRequest call(String pathFormat, Object... args) {
		String property = getEndpointName() + ".url";
		String baseUrl = System.getProperty(property);
		if (baseUrl == null) {
			throw new IllegalStateException("The setting " + property + " is missing");
		}
		Object[] encoded = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			encoded[i] = URLEncoder.encode(String.valueOf(args[i]), StandardCharsets.UTF_8).replace("+", "%20");
		}
		return new RestRequest(this, CLIENT.resource(baseUrl.replaceAll("/+$", "") + String.format(pathFormat, encoded)));
	}

}
