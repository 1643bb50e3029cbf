package com.calvitro.commons.tenant;

/**
 * Stand-in for the maker's commons library, which no registry serves: work to run with a tenant set on the current
 * thread by {@link TenantContextService}.
 */
public abstract class TenantContextTemplate<T> {
	private final String tenant;

	public TenantContextTemplate(String tenant) {
		this.tenant = tenant;
	}

	String getTenant() {
		return tenant;
	}

	public abstract T execute() throws Exception;

}
