package com.calvitro.commons.client;

/**
 * Stand-in for the maker's commons library, which no registry serves: a response mapped to an exception, its cause.
 */
public class RestResponseException extends Exception {

	private static final long serialVersionUID = 6391583203326624516L;

	public RestResponseException(RestResponse<?> response, Exception cause) {
		super(cause.getMessage(), cause);
	}

	/**
	 * Throws the cause: unchecked as it is, any other wrapped unchecked.
	 */
	public <R> R unwrap() {
		if (getCause() instanceof RuntimeException) {
			throw (RuntimeException) getCause();
		}
		throw new IllegalStateException(getCause());
	}

	/**
	 * Throws the cause as it is when it is of the listed type, else as {@link #unwrap()} does.
	 */
	public <R, E1 extends Exception> R unwrap(Class<E1> type1) throws E1 {
		throwIf(type1);
		return unwrap();
	}

	public <R, E1 extends Exception, E2 extends Exception> R unwrap(Class<E1> type1, Class<E2> type2) throws E1, E2 {
		throwIf(type2);
		return unwrap(type1);
	}

	public <R, E1 extends Exception, E2 extends Exception, E3 extends Exception> R unwrap(Class<E1> type1,
			Class<E2> type2, Class<E3> type3) throws E1, E2, E3 {
		throwIf(type3);
		return unwrap(type1, type2);
	}

	private <E extends Exception> void throwIf(Class<E> type) throws E {
		if (type.isInstance(getCause())) {
			throw type.cast(getCause());
		}
	}

}
