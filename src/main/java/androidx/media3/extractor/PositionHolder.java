/*
 * Acts as a clock whose millis adds position to the system time. Only the no-argument constructor
 * sets position, to Long.MIN_VALUE; the others leave it at zero.
 */
package androidx.media3.extractor;

import com.google.android.gms.common.internal.zzae;
import com.google.firebase.database.core.utilities.Clock;

public final class PositionHolder implements Clock
{
    public long position;

    public PositionHolder() {
        this.position = Long.MIN_VALUE;
    }

    public PositionHolder(com.google.android.gms.common.util.Clock clock) {
        zzae.checkNotNull(clock);
    }

    public PositionHolder(int unused) {
    }

    @Override
    public long millis() {
        return System.currentTimeMillis() + position;
    }
}
