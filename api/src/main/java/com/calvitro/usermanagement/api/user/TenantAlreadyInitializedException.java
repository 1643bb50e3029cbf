/*
 * Unchecked error for a tenant whose system users already exist; the message wraps the tenant code
 * in a fixed prefix and suffix.
 */
package com.calvitro.usermanagement.api.user;

/**
 * Thrown when someone attempts to (re-)initialize a tenant that has already been initialized.
 */
public class TenantAlreadyInitializedException extends RuntimeException {

    private static final long serialVersionUID = 4703671129680707596L;

    private static final String ERROR_MESSAGE_PREFIX = "Error while initializing system users for tenant '";
    private static final String ERROR_MESSAGE_SUFFIX = "', the system users for this tenant have already been initialized";

    public TenantAlreadyInitializedException(String tenantCode) {
        this(tenantCode, null);
    }

    public TenantAlreadyInitializedException(String tenantCode, Throwable cause) {
        // With tenant t1 the quote closes as 't1', followed by the suffix.
        super(ERROR_MESSAGE_PREFIX + tenantCode + ERROR_MESSAGE_SUFFIX, cause);
    }

}
