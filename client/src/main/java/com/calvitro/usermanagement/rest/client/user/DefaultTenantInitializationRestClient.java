/*
 * Asks the user-management REST service to create a tenant's first users and returns the users it
 * sends back. The tenant code goes into the X-tenantId header, and the full
 * tenant-with-credentials object is posted as the body. A 409 reply is registered to become
 * TenantAlreadyInitializedException. Any RestResponseException from the call is passed to unwrap,
 * which is given the checked and validation exception types it may surface.
 */
package com.calvitro.usermanagement.rest.client.user;

import com.calvitro.commons.client.RestResponseException;
import com.calvitro.usermanagement.api.EntityValidationException;
import com.calvitro.usermanagement.api.domain.TenantWithCredentials;
import com.calvitro.usermanagement.api.domain.User;
import com.calvitro.usermanagement.api.user.TenantAlreadyInitializedException;
import com.calvitro.usermanagement.api.user.TenantInitializationFacade;
import com.calvitro.usermanagement.rest.client.UsermanagementClient;
import com.sun.jersey.api.client.GenericType;

import java.util.List;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DefaultTenantInitializationRestClient extends UsermanagementClient implements TenantInitializationFacade {

    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultTenantInitializationRestClient.class);

    /**
     * The anonymous GenericType subclass keeps the List<User> type argument at runtime, so the
     * JSON reply is read as a typed list of users rather than a raw list.
     */
    private static final GenericType<List<User>> USERS = new GenericType<List<User>>() {
    };

    @Override
    public List<User> createInitialUsers(final TenantWithCredentials tenantWithCredentials)
            throws TenantAlreadyInitializedException {
        LOGGER.debug("Initializing users for tenant'" + tenantWithCredentials.getCode() + "'.");
        try {
            // The 409 mapping is registered before post so a conflict reply carries the tenant
            // code into the exception.
            return call("/users/init")
                    .header("X-tenantId", tenantWithCredentials.getCode())
                    .onStatus(Response.Status.CONFLICT, TenantAlreadyInitializedException.class, tenantWithCredentials.getCode()) // 409
                    .post(USERS, tenantWithCredentials).result();
        }
        catch (RestResponseException e) {
            // Only these two exception types are offered to unwrap; the return statement exists so
            // the method compiles.
            return e.unwrap(TenantAlreadyInitializedException.class, EntityValidationException.class);
        }
    }
}
