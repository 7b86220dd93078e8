package tech.bralafen.navigation.core;

import kotlinx.coroutines.flow.Flow;

/**
 * Provides a feed of device rotation.
 */
public interface RotationProvider {
    /**
     * A continuous feed of rotation changes.
     */
    Flow rotation();
}
