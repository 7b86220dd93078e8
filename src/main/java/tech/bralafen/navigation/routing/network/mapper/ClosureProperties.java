/*
 * Holds the isClosure int of closure properties and sets it to 1 both when built without arguments
 * and when decoded input leaves it out.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.Serializable;

@Serializable
public final class ClosureProperties {
    public static final ClosureProperties$Companion Companion = new ClosureProperties$Companion();
    public final int isClosure;
    
    public ClosureProperties(int seenFields, int isClosure) {
        // isClosure defaults to 1 when absent from the input
        if ((seenFields & 1) == 0) {
            this.isClosure = 1;
        } else {
            this.isClosure = isClosure;
        }
    }
    
    public ClosureProperties() {
        isClosure = 1;
    }
}
