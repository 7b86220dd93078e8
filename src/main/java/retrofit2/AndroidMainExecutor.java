/*
 * Runs tasks by posting them to an Android Handler, either one bound to the main looper or one the
 * caller supplies. The classId byte set at construction picks the branch in execute. Value 1,
 * which the Handler constructor sets, null-checks the task and throws when the post is refused;
 * the other values just post.
 */
package retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.base.zao;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class AndroidMainExecutor implements Executor {
    // Selects which of the merged executor variants this instance behaves as
    public final byte classId;
    public final Handler handler;

    public AndroidMainExecutor(byte classId) {
        super();
        this.classId = classId;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public AndroidMainExecutor(Handler handler) {
        super();
        this.classId = 1;
        // getClass() throws NullPointerException here, so a null handler fails at construction
        // rather than on the first execute.
        handler.getClass();
        this.handler = handler;
    }

    public AndroidMainExecutor(zao handler) {
        super();
        this.classId = 3;
        this.handler = handler;
    }

    public final void execute(Runnable runnable) {
        switch (this.classId) {
            case 0: {
                this.handler.post(runnable);
                return;
            }
            case 1: {
                runnable.getClass();
                // Handler.post returns false when its looper is quitting. This branch turns that
                // into an exception, so the caller learns the task will never run.
                if (this.handler.post(runnable)) {
                    return;
                }
                throw new RejectedExecutionException(this.handler + " is shutting down");
            }
            case 2: {
                this.handler.post(runnable);
                return;
            }
            default: {
                this.handler.post(runnable);
                return;
            }
        }
    }
}
