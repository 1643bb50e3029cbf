/*
 * Not-found signal for a ServiceRole looked up by an unregistered name, which is kept as the
 * identifier.
 */
package com.calvitro.usermanagement.api.role;

import com.calvitro.usermanagement.api.ObjectNotFoundException;
import com.calvitro.usermanagement.api.domain.ServiceRole;

/**
 * Thrown when someone attempts to retrieve a {@link ServiceRole} using an unregistered roleName.
 */
public class ServiceRoleNotFoundException extends ObjectNotFoundException {

    private static final long serialVersionUID = -7326641181169380790L;

    private final String role;

    public ServiceRoleNotFoundException(String role, Throwable cause) {
        // The message calls the name a code, e.g. role admin gives "ServiceRole with code 'admin'
        // could not be found".
        super(ServiceRole.class.getSimpleName() + " with code '" + role + "' could not be found", cause);
        this.role = role;
    }

    @Override
    public final String getType() {
        return ServiceRole.class.getSimpleName();
    }

    @Override
    public String getIdentifier() {
        return role;
    }

}
