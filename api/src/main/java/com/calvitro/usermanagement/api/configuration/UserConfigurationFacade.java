/*
 * Per-user configuration access keyed by email; every method declares UserNotFoundException, and
 * the single-key read also declares ConfigurationNotFoundException.
 */
package com.calvitro.usermanagement.api.configuration;

import com.calvitro.usermanagement.api.EntityValidationException;
import com.calvitro.usermanagement.api.domain.UserConfiguration;
import com.calvitro.usermanagement.api.user.UserNotFoundException;

public interface UserConfigurationFacade {

    /**
     * Listing the unchecked EntityValidationException does not force callers to catch it.
     */
    UserConfiguration setConfigurations(String email, UserConfiguration userConfiguration) throws UserNotFoundException,
            EntityValidationException;

    String getConfiguration(String email, String key) throws ConfigurationNotFoundException, UserNotFoundException;

    UserConfiguration getConfigurations(String email) throws UserNotFoundException;

}
