package com.calvitro.usermanagement.api.user;

import com.calvitro.usermanagement.api.domain.TenantWithCredentials;
import com.calvitro.usermanagement.api.domain.User;

import java.util.List;

/**
 * Provides methods for tenant initialization.
 */
public interface TenantInitializationFacade {

    /**
     * Creates the initial system users for a newly provisioned tenant.
     * 
     * @param tenant
     *            a tenant, provided with credentials
     * @return a list of user entities, which have been created
     * 
     * @throws TenantAlreadyInitializedException
     *             if the system users have already been initialized for this tenant
     */
    List<User> createInitialUsers(TenantWithCredentials tenant) throws TenantAlreadyInitializedException;
}
