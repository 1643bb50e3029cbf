/*
 * Walks one session through the facades in order: it sets up tenant "example" with an admin, logs
 * that admin in by password and then by the returned token, creates a user, lists users and
 * service roles, and finally stores and reads back one configuration value. The order matters,
 * because the login needs the tenant's user and the configuration needs jane to exist.
 * Try-with-resources closes the Spring context when main returns or throws.
 */
package com.calvitro.usermanagement.example;

import java.util.Collections;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.calvitro.usermanagement.api.authentication.AuthenticationFacade;
import com.calvitro.usermanagement.api.configuration.UserConfigurationFacade;
import com.calvitro.usermanagement.api.domain.AuthenticatedUser;
import com.calvitro.usermanagement.api.domain.ServiceRole;
import com.calvitro.usermanagement.api.domain.TenantWithCredentials;
import com.calvitro.usermanagement.api.domain.UserConfiguration;
import com.calvitro.usermanagement.api.domain.UserWithCredentials;
import com.calvitro.usermanagement.api.role.RoleFacade;
import com.calvitro.usermanagement.api.user.TenantInitializationFacade;
import com.calvitro.usermanagement.api.user.UserFacade;

/**
 * A caller's example: wires the REST clients with Spring and calls the service, at the base URL in the setting
 * {@code usermanagement.url}, through the facade interfaces.
 */
public final class UsermanagementExample {

	private UsermanagementExample() {
	}

	public static void main(String[] args) throws Exception {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
				"com.calvitro.usermanagement.rest.client", "com.calvitro.commons.tenant")) {
			// The admin gets only an E-mail and a password, no names; the password login below
			// reuses the same password.
			UserWithCredentials admin = new UserWithCredentials();
			admin.setEmail("admin@example.org");
			admin.setPassword("secret");
			TenantWithCredentials tenant = new TenantWithCredentials();
			tenant.setCode("example");
			tenant.setUsers(Collections.singletonList(admin));
			System.out.println("initialized: " + context.getBean(TenantInitializationFacade.class).createInitialUsers(tenant));

			AuthenticationFacade authentication = context.getBean(AuthenticationFacade.class);
			AuthenticatedUser authenticated = authentication.authenticate("admin@example.org", "secret", "example");
			System.out.println("authenticated with password, token " + authenticated.getToken());
			// The token from the password login authenticates the same E-mail without the password
			// or the tenant code.
			authenticated = authentication.authenticateWithToken("admin@example.org", authenticated.getToken());
			System.out.println("authenticated with token: " + authenticated);

			UserFacade users = context.getBean(UserFacade.class);
			UserWithCredentials user = new UserWithCredentials();
			user.setEmail("jane@example.org");
			user.setFirstName("Jane");
			user.setLastName("Doe");
			user.setPassword("jane's secret");
			System.out.println("created: " + users.createUser(user));
			System.out.println("all users: " + users.getAllUsers());

			for (ServiceRole role : context.getBean(RoleFacade.class).getAllServiceRoles()) {
				System.out.println("service role: " + role.getName());
			}

			UserConfigurationFacade configurations = context.getBean(UserConfigurationFacade.class);
			UserConfiguration configuration = new UserConfiguration();
			// A single entry, read back by its key two lines below.
			configuration.setEntries(Collections.singletonMap("language", "en"));
			configurations.setConfigurations("jane@example.org", configuration);
			System.out.println("language: " + configurations.getConfiguration("jane@example.org", "language"));
		}
	}

}
