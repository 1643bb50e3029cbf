/*
 * Not-found signal for a user's configuration entry, identified by email and key joined into one
 * string that serves as both the message subject and the getIdentifier result.
 */
package com.calvitro.usermanagement.api.configuration;

import com.calvitro.usermanagement.api.ObjectNotFoundException;
import com.calvitro.usermanagement.api.domain.UserConfiguration;

public class ConfigurationNotFoundException extends ObjectNotFoundException {

    private static final long serialVersionUID = 7856849281075994230L;

    private final String emailAndKey;

    public ConfigurationNotFoundException(String email, String key, Throwable cause) {
        // Joins with a slash, so email x@y and key lang give x@y/lang.
        this(email + "/" + key, cause);
    }

    public ConfigurationNotFoundException(String emailAndKey, Throwable cause) {
        super("Configuration for user/key '" + emailAndKey + "' could not be found", cause);
        this.emailAndKey = emailAndKey;
    }

    @Override
    public String getType() {
        return UserConfiguration.class.getSimpleName();
    }

    @Override
    public String getIdentifier() {
        return emailAndKey;
    }

}
