package com.calvitro.usermanagement.api.role;

import com.calvitro.usermanagement.api.DuplicateObjectException;
import com.calvitro.usermanagement.api.domain.ServiceRole;

/**
 * Thrown when someone attempts to register a new {@link ServiceRole service role} with a role name that is already in use.
 */
public class DuplicateServiceRoleException extends DuplicateObjectException {

    private static final long serialVersionUID = 2768967877691733715L;

    private final String name;

    public DuplicateServiceRoleException(String roleName, Throwable cause) {
        // For example, role "admin" gives "ServiceRole with name 'admin' already exists."
        super(ServiceRole.class.getSimpleName() + " with name '" + roleName + "' already exists.", cause);
        this.name = roleName;
    }

    @Override
    public String getType() {
        return ServiceRole.class.getSimpleName();
    }

    @Override
    public String getIdentifier() {
        // Returns the role name exactly as it was passed to the constructor.
        return name;
    }

}
