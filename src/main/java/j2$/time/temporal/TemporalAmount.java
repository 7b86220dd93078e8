package j2$.time.temporal;

import java.util.List;

public interface TemporalAmount {

    /**
     * Returns the value of this amount in the given unit.
     */
    long F(TemporalUnit unit);

    /**
     * Lists the units this amount is expressed in; F reads each one.
     */
    List getUnits();

    /**
     * Adds this amount to the given temporal and returns the adjusted result.
     */
    Temporal s(Temporal temporal);

}
