package com.calvitro.usermanagement.api.role;

import com.calvitro.usermanagement.api.domain.ServiceRole;

import java.util.Collection;

/**
 * Interface describing available operations for service roles
 */
public interface RoleFacade {

    /**
     * Returns all available service roles
     * 
     * @return a list of available ServiceRoles
     */
    Collection<ServiceRole> getAllServiceRoles();

    /**
     * The service role by its roleName
     * 
     * @param roleName
     *            the roleName of the role
     * @return the service role with the specified roleName
     * @throws ServiceRoleNotFoundException
     *             if the retrieval failed
     */
    ServiceRole getServiceRoleByName(String roleName) throws ServiceRoleNotFoundException;

}
