package com.calvitro.commons.tenant;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the maker's commons library, which no registry serves: holds the tenant of the current thread.
 */
@Component
public class TenantContextService {
	private static final ThreadLocal<String> TENANT = new ThreadLocal<>();

	/**
	 * The tenant set on the current thread, or null.
	 */
	public static String getCurrentTenant() {
		return TENANT.get();
	}

	/**
	 * Runs the template with its tenant set on the current thread, then restores the earlier one. Exceptions of the
	 * given type and unchecked ones are rethrown as they are, any other wrapped unchecked.
	 */
	public <T, E extends Exception> T executeWithTenant(TenantContextTemplate<T> template, Class<E> type) throws E {
		String earlier = TENANT.get();
		TENANT.set(template.getTenant());
		try {
			return template.execute();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			if (type.isInstance(e)) {
				throw type.cast(e);
			}
			throw new IllegalStateException(e);
		} finally {
			TENANT.set(earlier);
		}
	}

}
