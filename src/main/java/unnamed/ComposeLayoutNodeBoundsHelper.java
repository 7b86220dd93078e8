/*
 * Holds only the logger given at construction, as a public final field.
 */
package unnamed;

import com.amplitude.common.Logger;

public final class ComposeLayoutNodeBoundsHelper{
    public final Logger logger;

    public ComposeLayoutNodeBoundsHelper(Logger logger) {
        this.logger = logger;
    }
}
