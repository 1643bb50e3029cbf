/*
 * Runs the facade operations end to end. Spring builds the client beans once per class, while each
 * test starts a new HTTP server on a free port and points usermanagement.url at it. Because the
 * server is new for each test, every test starts with no users, configurations or tenants, which
 * is what the exact list assertions rely on. The first tests cover the normal paths. The later
 * ones check that failures surface as the facades' checked exceptions, carrying the offending
 * attribute, value or identifier.
 */
package com.calvitro.usermanagement.rest.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.calvitro.usermanagement.api.EntityValidationException;
import com.calvitro.usermanagement.api.authentication.AuthenticationFacade;
import com.calvitro.usermanagement.api.authentication.AuthenticationFailureException;
import com.calvitro.usermanagement.api.configuration.ConfigurationNotFoundException;
import com.calvitro.usermanagement.api.configuration.UserConfigurationFacade;
import com.calvitro.usermanagement.api.domain.AuthenticatedUser;
import com.calvitro.usermanagement.api.domain.BasicUser;
import com.calvitro.usermanagement.api.domain.MutableUser;
import com.calvitro.usermanagement.api.domain.PagedUsers;
import com.calvitro.usermanagement.api.domain.ServiceRole;
import com.calvitro.usermanagement.api.domain.TenantWithCredentials;
import com.calvitro.usermanagement.api.domain.User;
import com.calvitro.usermanagement.api.domain.UserConfiguration;
import com.calvitro.usermanagement.api.domain.UserWithCredentials;
import com.calvitro.usermanagement.api.role.RoleFacade;
import com.calvitro.usermanagement.api.role.ServiceRoleNotFoundException;
import com.calvitro.usermanagement.api.user.DeactivationNotAllowedException;
import com.calvitro.usermanagement.api.user.DuplicateUserException;
import com.calvitro.usermanagement.api.user.TenantAlreadyInitializedException;
import com.calvitro.usermanagement.api.user.TenantInitializationFacade;
import com.calvitro.usermanagement.api.user.UserFacade;
import com.calvitro.usermanagement.api.user.UserNotFoundException;
import com.calvitro.usermanagement.standin.UsermanagementStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Each job through the facade interfaces, wired by Spring as a caller wires them, against the service stand-in.
 */
public class UsermanagementClientTest {
	private static final String PASSWORD = "secret";
	/**
	 * Map.of builds an immutable map. Tests compare returned entries to it with equals, so entry
	 * order does not matter.
	 */
	private static final Map<String, String> CONFIGURATION = Map.of("language", "en", "theme", "dark");

	/**
	 * Shared by all tests: set in wire and usable until close.
	 */
	private static AnnotationConfigApplicationContext context;
	private static UserFacade users;
	private static RoleFacade roles;
	private static UserConfigurationFacade configurations;
	private static AuthenticationFacade authentication;
	private static TenantInitializationFacade tenants;

	/**
	 * A new server for each test, so no data carries over from one test to the next.
	 */
	private HttpServer server;

	@BeforeClass
	public static void wire() {
		// These are the same two packages that UsermanagementExample scans. The context is built
		// before any server runs, so the clients must read usermanagement.url when a request is
		// made rather than when they are wired.
		context = new AnnotationConfigApplicationContext("com.calvitro.usermanagement.rest.client",
				"com.calvitro.commons.tenant");
		users = context.getBean(UserFacade.class);
		roles = context.getBean(RoleFacade.class);
		configurations = context.getBean(UserConfigurationFacade.class);
		authentication = context.getBean(AuthenticationFacade.class);
		tenants = context.getBean(TenantInitializationFacade.class);
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	@Before
	public void startService() throws IOException {
		// Port 0 lets the system pick a free port, which is read back through getAddress. "admin"
		// and "reader" are the roles that listsServiceRoles expects, in that order.
		server = UsermanagementStandIn.start(0, "admin", "reader");
		// Reset in every test, because each server gets a new port.
		System.setProperty("usermanagement.url", "http://localhost:" + server.getAddress().getPort());
	}

	@After
	public void stopService() {
		// A delay of 0 stops the server at once, without waiting for exchanges to finish.
		server.stop(0);
	}

	/**
	 * Every created user gets PASSWORD. The declared DuplicateUserException is what
	 * duplicateEmailIsRejected expects on a second call with the same address.
	 */
	private static User create(String email) throws DuplicateUserException {
		return users.createUser(credentials(email, PASSWORD));
	}

	/**
	 * Every user gets the names Ada Lovelace, so tests tell users apart only by E-mail.
	 */
	private static UserWithCredentials credentials(String email, String password) {
		UserWithCredentials user = new UserWithCredentials();
		user.setEmail(email);
		user.setFirstName("Ada");
		user.setLastName("Lovelace");
		user.setPassword(password);
		return user;
	}

	/**
	 * Sets up the tenant with exactly one user holding PASSWORD and returns the users the service
	 * reports. A second call with the same code is expected to fail (see
	 * secondTenantInitializationIsRejected).
	 */
	private static List<User> initialize(String code, String email) {
		TenantWithCredentials tenant = new TenantWithCredentials();
		tenant.setCode(code);
		tenant.setUsers(Collections.singletonList(credentials(email, PASSWORD)));
		return tenants.createInitialUsers(tenant);
	}

	/**
	 * The user must already exist, since configuration for an unknown E-mail raises
	 * UserNotFoundException.
	 */
	private static void configure(String email) throws UserNotFoundException {
		UserConfiguration configuration = new UserConfiguration();
		configuration.setEntries(CONFIGURATION);
		configurations.setConfigurations(email, configuration);
	}

	/**
	 * Keeps the service's order, so list assertions check order as well as content.
	 */
	private static List<String> emails(Collection<? extends BasicUser> list) {
		return list.stream().map(BasicUser::getEmail).collect(Collectors.toList());
	}

	@Test
	public void listsAllUsers() throws Exception {
		// The users are created out of order, yet the listing is expected sorted by E-mail: a
		// before b.
		create("b@example.org");
		create("a@example.org");
		assertEquals(List.of("a@example.org", "b@example.org"), emails(users.getAllUsers()));
	}

	@Test
	public void listsUsersAPageAtATime() throws Exception {
		create("a@example.org");
		create("b@example.org");
		create("c@example.org");
		// Page 2 of size 2, with pages counted from 1: page 1 holds a and b, so page 2 holds only
		// c, while totalCount still counts all 3.
		PagedUsers page = users.getAllUsers(2, 2);
		assertEquals(List.of("c@example.org"), emails(page.getUsers()));
		assertEquals(3, page.getTotalCount());
	}

	@Test
	public void looksUpUserByEmail() throws Exception {
		create("a@example.org");
		assertEquals("Lovelace", users.getUserByEmail("a@example.org").getLastName());
	}

	@Test
	public void createsUser() throws Exception {
		User created = create("a@example.org");
		assertEquals("a@example.org", created.getEmail());
		assertEquals("Ada", created.getFirstName());
	}

	@Test
	public void updatesUser() throws Exception {
		create("a@example.org");
		// Replaces the names and roles in one call. Reading the user back checks that the roles
		// were stored, not only echoed in the reply.
		User updated = users.updateUser(new MutableUser("a@example.org", "Grace", "Hopper", Set.of("admin")));
		assertEquals("Grace", updated.getFirstName());
		assertEquals(Set.of("admin"), users.getUserByEmail("a@example.org").getRoles());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void deletesUser() throws Exception {
		create("a@example.org");
		users.deleteUser("a@example.org");
		assertEquals(List.of(), emails(users.getAllUsers()));
	}

	@Test
	public void deactivatedUserCannotAuthenticate() throws Exception {
		create("a@example.org");
		// Passing null authenticates without a tenant code. Getting a token here shows the login
		// worked before deactivation, so the later failure is caused by deactivateUser.
		assertNotNull(authentication.authenticate("a@example.org", PASSWORD, null).getToken());
		users.deactivateUser("a@example.org");
		assertThrows(AuthenticationFailureException.class, () -> authentication.authenticate("a@example.org", PASSWORD, null));
	}

	@Test
	public void listsServiceRoles() {
		// Expected in the order the server was started with.
		assertEquals(List.of("admin", "reader"),
				roles.getAllServiceRoles().stream().map(ServiceRole::getName).collect(Collectors.toList()));
	}

	@Test
	public void looksUpServiceRole() throws Exception {
		assertEquals("reader", roles.getServiceRoleByName("reader").getName());
	}

	@Test
	public void storesConfiguration() throws Exception {
		create("a@example.org");
		UserConfiguration configuration = new UserConfiguration();
		configuration.setEntries(CONFIGURATION);
		// setConfigurations returns the stored configuration, which must equal the map that was
		// sent.
		assertEquals(CONFIGURATION, configurations.setConfigurations("a@example.org", configuration).getEntries());
	}

	@Test
	public void readsConfigurationValue() throws Exception {
		create("a@example.org");
		configure("a@example.org");
		// Reads a single value: key "theme" gives "dark".
		assertEquals("dark", configurations.getConfiguration("a@example.org", "theme"));
	}

	@Test
	public void readsWholeConfiguration() throws Exception {
		create("a@example.org");
		configure("a@example.org");
		assertEquals(CONFIGURATION, configurations.getConfigurations("a@example.org").getEntries());
	}

	@Test
	public void authenticatesWithPasswordInTenant() throws Exception {
		initialize("t1", "admin@t1.org");
		// Authenticates inside t1, where initialize created the user. The same user fails in t2
		// (see authenticationFailsForWrongCredentials).
		AuthenticatedUser user = authentication.authenticate("admin@t1.org", PASSWORD, "t1");
		assertEquals("admin@t1.org", user.getEmail());
		assertNotNull(user.getToken());
	}

	@Test
	public void authenticatesWithToken() throws Exception {
		initialize("t1", "admin@t1.org");
		String token = authentication.authenticate("admin@t1.org", PASSWORD, "t1").getToken();
		// The token from the password login is accepted for the same E-mail, with no password or
		// tenant code.
		assertEquals("admin@t1.org", authentication.authenticateWithToken("admin@t1.org", token).getEmail());
	}

	@Test
	public void initializesTenant() {
		assertEquals(List.of("admin@t1.org"), emails(initialize("t1", "admin@t1.org")));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void emptyArgumentsAreRejectedBeforeAnyRequest() {
		// With the server stopped, any request would fail to connect. Each
		// EntityValidationException must therefore come from the client's own argument check,
		// which rejects both an empty string and null and names the parameter in getAttribute.
		server.stop(0);
		assertEquals("email", assertThrows(EntityValidationException.class, () -> users.deleteUser("")).getAttribute());
		assertEquals("key", assertThrows(EntityValidationException.class,
				() -> configurations.getConfiguration("a@example.org", null)).getAttribute());
		assertEquals("name", assertThrows(EntityValidationException.class, () -> roles.getServiceRoleByName(""))
				.getAttribute());
	}

	@Test
	public void badRequestCarriesAttributeAndValue() {
		// Page 0 lies below the first page, 1. The bad request must come back naming the
		// attribute, with its value as text.
		EntityValidationException paging = assertThrows(EntityValidationException.class, () -> users.getAllUsers(0, 5));
		assertEquals("pageNumber", paging.getAttribute());
		assertEquals("0", paging.getValue());
		// For an empty password, the reported value is the empty string, not null.
		EntityValidationException creation = assertThrows(EntityValidationException.class,
				() -> users.createUser(credentials("a@example.org", "")));
		assertEquals("password", creation.getAttribute());
		assertEquals("", creation.getValue());
	}

	@Test
	public void notFoundNamesTheMissingObject() throws Exception {
		create("a@example.org");
		assertEquals("b@example.org", assertThrows(UserNotFoundException.class,
				() -> users.getUserByEmail("b@example.org")).getIdentifier());
		assertEquals("editor", assertThrows(ServiceRoleNotFoundException.class,
				() -> roles.getServiceRoleByName("editor")).getIdentifier());
		// For an existing user without that key, the identifier joins the E-mail and the key with
		// a slash.
		assertEquals("a@example.org/theme", assertThrows(ConfigurationNotFoundException.class,
				() -> configurations.getConfiguration("a@example.org", "theme")).getIdentifier());
		// For an unknown user, the user check wins and names only the E-mail.
		assertEquals("b@example.org", assertThrows(UserNotFoundException.class,
				() -> configurations.getConfiguration("b@example.org", "theme")).getIdentifier());
	}

	@Test
	public void duplicateEmailIsRejected() throws Exception {
		create("a@example.org");
		// A second create with the same E-mail fails, and the exception names that E-mail as its
		// identifier.
		assertEquals("a@example.org", assertThrows(DuplicateUserException.class, () -> create("a@example.org"))
				.getIdentifier());
	}

	@Test
	public void authenticationFailsForWrongCredentials() throws Exception {
		initialize("t1", "admin@t1.org");
		initialize("t2", "admin@t2.org");
		// Three failures follow: a wrong password, the right password in the wrong tenant, and a
		// valid token paired with another user's E-mail.
		assertThrows(AuthenticationFailureException.class, () -> authentication.authenticate("admin@t1.org", "wrong", "t1"));
		assertThrows(AuthenticationFailureException.class, () -> authentication.authenticate("admin@t1.org", PASSWORD, "t2"));
		String token = authentication.authenticate("admin@t2.org", PASSWORD, "t2").getToken();
		assertThrows(AuthenticationFailureException.class, () -> authentication.authenticateWithToken("admin@t1.org", token));
	}

	@Test
	public void secondDeactivationIsNotAllowed() throws Exception {
		create("a@example.org");
		users.deactivateUser("a@example.org");
		// A second deactivation fails; this exception exposes the E-mail through getEmail rather
		// than getIdentifier.
		assertEquals("a@example.org", assertThrows(DeactivationNotAllowedException.class,
				() -> users.deactivateUser("a@example.org")).getEmail());
	}

	@Test
	public void secondTenantInitializationIsRejected() {
		initialize("t1", "admin@t1.org");
		// The same code t1 with a different user still fails, so the tenant code alone decides.
		assertThrows(TenantAlreadyInitializedException.class, () -> initialize("t1", "other@t1.org"));
	}

}
