package com.calvitro.usermanagement.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import com.calvitro.usermanagement.api.AbstractExceptionEntity;
import com.calvitro.usermanagement.api.DuplicateObjectExceptionEntity;
import com.calvitro.usermanagement.api.EntityValidationExceptionEntity;
import com.calvitro.usermanagement.api.ObjectNotFoundExceptionEntity;
import com.calvitro.usermanagement.api.ObjectType;
import com.calvitro.usermanagement.api.domain.AuthenticatedUser;
import com.calvitro.usermanagement.api.domain.MutableUser;
import com.calvitro.usermanagement.api.domain.PagedUsers;
import com.calvitro.usermanagement.api.domain.ServiceRole;
import com.calvitro.usermanagement.api.domain.TenantWithCredentials;
import com.calvitro.usermanagement.api.domain.User;
import com.calvitro.usermanagement.api.domain.UserConfiguration;
import com.calvitro.usermanagement.api.domain.UserWithCredentials;
import com.calvitro.usermanagement.api.domain.UserWithToken;

/**
 * Stand-in for the usermanagement service, which cannot be had here: the requests the REST client makes, served from
 * memory. Data is kept per tenant, named by the X-tenantId header; requests without it share one default tenant.
 */
@Path("/")
@Produces(MediaType.APPLICATION_XML)
@Consumes(MediaType.APPLICATION_XML)
public class UsermanagementResource {
	private static final String TENANT_HEADER = "X-tenantId";
	private static final String DEFAULT_TENANT = "";

	private final List<ServiceRole> serviceRoles = new ArrayList<>();
	private final Map<String, Tenant> tenants = new HashMap<>();
	/** token -> {tenant, email} */
	private final Map<String, String[]> tokens = new HashMap<>();

	@Context
	private HttpHeaders headers;

	private static class Tenant {
		private final Map<String, User> users = new TreeMap<>();
		private final Map<String, String> passwords = new HashMap<>();
		private final Map<String, Map<String, String>> configurations = new HashMap<>();
		private final Set<String> inactive = new HashSet<>();
		private boolean initialized;
	}

	public UsermanagementResource(String... roleNames) {
		for (String roleName : roleNames) {
			ServiceRole role = new ServiceRole();
			role.setName(roleName);
			serviceRoles.add(role);
		}
	}

	@GET
	@Path("users")
	public synchronized List<User> getAllUsers() {
		return new ArrayList<>(tenant().users.values());
	}

	@GET
	@Path("users/paged")
	public synchronized PagedUsers getPage(@QueryParam("pageNumber") int pageNumber, @QueryParam("pageSize") int pageSize) {
		validate(pageNumber >= 1, "pageNumber", pageNumber);
		validate(pageSize >= 1, "pageSize", pageSize);
		List<User> all = getAllUsers();
		int from = (int) Math.min((long) (pageNumber - 1) * pageSize, all.size());
		PagedUsers page = new PagedUsers();
		page.setUsers(new ArrayList<>(all.subList(from, from + Math.min(pageSize, all.size() - from))));
		page.setPageNumber(pageNumber);
		page.setPageSize(pageSize);
		page.setTotalCount(all.size());
		return page;
	}

	@GET
	@Path("users/{email}")
	public synchronized User getUser(@PathParam("email") String email) {
		User user = tenant().users.get(email);
		if (user == null) {
			throw error(Response.Status.NOT_FOUND, new ObjectNotFoundExceptionEntity(), ObjectType.USER, email);
		}
		return user;
	}

	@POST
	@Path("users")
	public synchronized User createUser(UserWithCredentials user) {
		return create(tenant(), user);
	}

	@PUT
	@Path("users/{email}")
	public synchronized User updateUser(@PathParam("email") String email, MutableUser changes) {
		User user = getUser(email);
		user.setFirstName(changes.getFirstName());
		user.setLastName(changes.getLastName());
		user.setRoles(changes.getRoles());
		return user;
	}

	@DELETE
	@Path("users/{email}")
	public synchronized void deleteUser(@PathParam("email") String email) {
		getUser(email);
		Tenant tenant = tenant();
		tenant.users.remove(email);
		tenant.passwords.remove(email);
		tenant.configurations.remove(email);
		tenant.inactive.remove(email);
	}

	@PUT
	@Path("users/{email}/deactivate")
	public synchronized void deactivateUser(@PathParam("email") String email) {
		getUser(email);
		if (!tenant().inactive.add(email)) {
			throw new WebApplicationException(Response.Status.PRECONDITION_FAILED);
		}
	}

	@GET
	@Path("serviceroles")
	public List<ServiceRole> getAllServiceRoles() {
		return serviceRoles;
	}

	@GET
	@Path("serviceroles/{name}")
	public ServiceRole getServiceRole(@PathParam("name") String name) {
		for (ServiceRole role : serviceRoles) {
			if (role.getName().equals(name)) {
				return role;
			}
		}
		throw error(Response.Status.NOT_FOUND, new ObjectNotFoundExceptionEntity(), ObjectType.SERVICE_ROLE, name);
	}

	@PUT
	@Path("users/{email}/configuration")
	public synchronized UserConfiguration setConfigurations(@PathParam("email") String email,
			UserConfiguration configuration) {
		getUser(email);
		Map<String, String> entries = configuration.getEntries() == null ? new TreeMap<>()
				: new TreeMap<>(configuration.getEntries());
		for (String key : entries.keySet()) {
			validate(key != null && !key.isEmpty(), "key", key);
		}
		tenant().configurations.put(email, entries);
		return getConfigurations(email);
	}

	@GET
	@Path("users/{email}/configuration")
	public synchronized UserConfiguration getConfigurations(@PathParam("email") String email) {
		getUser(email);
		UserConfiguration configuration = new UserConfiguration();
		configuration.setEntries(new TreeMap<>(tenant().configurations.getOrDefault(email, new TreeMap<>())));
		return configuration;
	}

	@GET
	@Path("users/{email}/configuration/{key}")
	@Produces(MediaType.TEXT_PLAIN)
	public synchronized String getConfiguration(@PathParam("email") String email, @PathParam("key") String key) {
		String value = getConfigurations(email).getEntries().get(key);
		if (value == null) {
			throw error(Response.Status.NOT_FOUND, new ObjectNotFoundExceptionEntity(), ObjectType.USERCONFIGURATION,
					email + "/" + key);
		}
		return value;
	}

	@POST
	@Path("authenticate")
	public synchronized AuthenticatedUser authenticate(UserWithCredentials credentials) {
		String email = credentials.getEmail();
		Tenant tenant = tenant();
		if (!isActive(tenant, email) || !tenant.passwords.get(email).equals(credentials.getPassword())) {
			throw new WebApplicationException(Response.Status.FORBIDDEN);
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, new String[] { tenantName(), email });
		return authenticated(tenant.users.get(email), token);
	}

	@POST
	@Path("authenticate/token")
	public synchronized AuthenticatedUser authenticateWithToken(UserWithToken userWithToken) {
		String[] issued = tokens.get(userWithToken.getToken());
		if (issued == null || !issued[1].equals(userWithToken.getEmail())
				|| !isActive(tenants.get(issued[0]), issued[1])) {
			throw new WebApplicationException(Response.Status.FORBIDDEN);
		}
		return authenticated(tenants.get(issued[0]).users.get(issued[1]), userWithToken.getToken());
	}

	@POST
	@Path("users/init")
	public synchronized List<User> createInitialUsers(TenantWithCredentials tenantWithCredentials) {
		Tenant tenant = tenant();
		if (tenant.initialized) {
			throw new WebApplicationException(Response.Status.CONFLICT);
		}
		List<User> created = new ArrayList<>();
		if (tenantWithCredentials.getUsers() != null) {
			for (UserWithCredentials user : tenantWithCredentials.getUsers()) {
				created.add(create(tenant, user));
			}
		}
		tenant.initialized = true;
		return created;
	}

	private String tenantName() {
		String name = headers.getRequestHeaders().getFirst(TENANT_HEADER);
		return name == null ? DEFAULT_TENANT : name;
	}

	private Tenant tenant() {
		return tenants.computeIfAbsent(tenantName(), name -> new Tenant());
	}

	private static User create(Tenant tenant, UserWithCredentials credentials) {
		String email = credentials.getEmail();
		validate(email != null && !email.isEmpty(), "email", email);
		validate(credentials.getPassword() != null && !credentials.getPassword().isEmpty(), "password",
				credentials.getPassword());
		if (tenant.users.containsKey(email)) {
			throw error(Response.Status.CONFLICT, new DuplicateObjectExceptionEntity(), ObjectType.USER, email);
		}
		User user = copy(credentials, new User());
		tenant.users.put(email, user);
		tenant.passwords.put(email, credentials.getPassword());
		return user;
	}

	private static boolean isActive(Tenant tenant, String email) {
		return tenant != null && tenant.users.containsKey(email) && !tenant.inactive.contains(email);
	}

	private static AuthenticatedUser authenticated(User user, String token) {
		AuthenticatedUser authenticated = copy(user, new AuthenticatedUser());
		authenticated.setToken(token);
		return authenticated;
	}

	private static <U extends MutableUser> U copy(MutableUser from, U to) {
		to.setEmail(from.getEmail());
		to.setFirstName(from.getFirstName());
		to.setLastName(from.getLastName());
		to.setRoles(from.getRoles());
		return to;
	}

	private static void validate(boolean valid, String attribute, Object value) {
		if (!valid) {
			EntityValidationExceptionEntity entity = new EntityValidationExceptionEntity();
			entity.setAttribute(attribute);
			entity.setValue(value == null ? null : value.toString());
			entity.setMessage(attribute + " '" + value + "' is not valid");
			throw error(Response.Status.BAD_REQUEST, entity);
		}
	}

	private static WebApplicationException error(Response.Status status, AbstractExceptionEntity entity, String type,
			String identifier) {
		entity.setType(type);
		entity.setIdentifier(identifier);
		return error(status, entity);
	}

	private static WebApplicationException error(Response.Status status, Object entity) {
		return new WebApplicationException(Response.status(status).type(MediaType.APPLICATION_XML_TYPE).entity(entity)
				.build());
	}

}
