package androidx.lifecycle;

import androidx.compose.animation.core.internal.PlatformOptimizedCancellationException_jvmAndAndroidKt;

import java.util.concurrent.CancellationException;

public final class LifecycleDestroyedException extends CancellationException
{
    public final byte $r8$classId;

    /**
     * The no-argument form always uses id 2.
     */
    public LifecycleDestroyedException() {
        super("Window insets animation cancelled");
        this.$r8$classId = 2;
        // Throwable's constructor fills the stack trace before the id is set, so apply it again
        fillInStackTrace();
    }

    public LifecycleDestroyedException(String message, byte classId) {
        super(message);
        this.$r8$classId = classId;
        // Throwable's constructor fills the stack trace before the id is set, so apply it again
        fillInStackTrace();
    }

    /**
     * Ids 1 and 2 replace the trace with an empty array, so these exceptions never carry stack
     * frames; any other id keeps the normal trace.
     */
    @Override
    public final Throwable fillInStackTrace() {
        switch ($r8$classId)
        {
            case 1:
                setStackTrace(PlatformOptimizedCancellationException_jvmAndAndroidKt.EmptyStackTraceElements);
                return this;
            case 2:
                setStackTrace(new StackTraceElement[0]);
                return this;
            default:
                return super.fillInStackTrace();
        }
    }
}
