package com.calvitro.usermanagement.api;

import com.calvitro.usermanagement.api.domain.ServiceRole;
import com.calvitro.usermanagement.api.domain.User;
import com.calvitro.usermanagement.api.domain.UserConfiguration;

/**
 * The type names carried by the exception entities, the same as the exceptions' getType() reports.
 */
public final class ObjectType {

    public static final String USER = User.class.getSimpleName();
    public static final String SERVICE_ROLE = ServiceRole.class.getSimpleName();
    public static final String USERCONFIGURATION = UserConfiguration.class.getSimpleName();

    private ObjectType() {
    }

}
