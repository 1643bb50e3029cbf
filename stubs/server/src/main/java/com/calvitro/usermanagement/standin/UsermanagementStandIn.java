package com.calvitro.usermanagement.standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import com.calvitro.usermanagement.api.DuplicateObjectExceptionEntity;
import com.calvitro.usermanagement.api.EntityValidationExceptionEntity;
import com.calvitro.usermanagement.api.ObjectNotFoundExceptionEntity;
import com.calvitro.usermanagement.api.domain.AuthenticatedUser;
import com.calvitro.usermanagement.api.domain.PagedUsers;
import com.calvitro.usermanagement.api.domain.ServiceRole;
import com.calvitro.usermanagement.api.domain.TenantWithCredentials;
import com.calvitro.usermanagement.api.domain.UserConfiguration;
import com.calvitro.usermanagement.api.domain.UserWithCredentials;
import com.calvitro.usermanagement.api.domain.UserWithToken;
import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the usermanagement service, which cannot be had here: {@link UsermanagementResource} in memory on the
 * JDK's HTTP server, bound to localhost only. Started with the port in the setting {@code usermanagement.port}
 * (default 8080, 0 picks a free one) and the service roles as arguments.
 */
public final class UsermanagementStandIn {

	private UsermanagementStandIn() {
	}

	public static HttpServer start(int port, String... serviceRoles) throws IOException {
		DefaultResourceConfig config = new DefaultResourceConfig(XmlContext.class);
		config.getSingletons().add(new UsermanagementResource(serviceRoles));
		config.getFeatures().put(ResourceConfig.FEATURE_DISABLE_WADL, true);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ContainerFactory.createContainer(HttpHandler.class, config));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.getInteger("usermanagement.port", 8080), args);
		System.out.println("usermanagement stand-in listening on http://localhost:" + server.getAddress().getPort());
	}

	/**
	 * One JAXB context for all bodies, so that a subclass is read where its base class is declared.
	 */
	@Provider
	public static class XmlContext implements ContextResolver<JAXBContext> {
		private final JAXBContext context;

		public XmlContext() throws JAXBException {
			context = JAXBContext.newInstance(AuthenticatedUser.class, UserWithCredentials.class, UserWithToken.class,
					ServiceRole.class, UserConfiguration.class, TenantWithCredentials.class, PagedUsers.class,
					ObjectNotFoundExceptionEntity.class, DuplicateObjectExceptionEntity.class,
					EntityValidationExceptionEntity.class);
		}

		@Override
		public JAXBContext getContext(Class<?> type) {
			return context;
		}
	}

}
