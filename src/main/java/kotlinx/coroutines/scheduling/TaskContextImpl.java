package kotlinx.coroutines.scheduling;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;

import kotlinx.datetime.internal.DivRemResult;

public final class TaskContextImpl implements ContentScale {
    public TaskContextImpl(int taskMode) {
        setTaskMode(taskMode);
    }

    /**
     * Routes through initWithFallback, so, for example, (2, 7) ends with taskMode 0 and scaling
     * uses the fit branch.
     */
    public TaskContextImpl(int mode, int mask) {
        initWithFallback(mode, mask);
    }

    /**
     * Assigns taskMode as given, without the fallback, so any value other than 0 picks the shrink
     * branch.
     */
    public TaskContextImpl(long unusedSize, int taskMode, DivRemResult unusedResult) {
        this.taskMode = taskMode;
    }
    
    @Override
    public long computeScaleFactor_H7hwNQA(final long srcSize, final long dstSize) {
        // Only 0 selects fitting; every other value, including 1, goes to the default branch.
        switch (taskMode) {
            case 0: {
                // scale to fit inside the destination, keeping the aspect ratio
                final float scaleFactor = Math.min(
                    Size.getWidth_impl(dstSize) / Size.getWidth_impl(srcSize),
                    Size.getHeight_impl(dstSize) / Size.getHeight_impl(srcSize)
                );
                // The same factor goes on both axes; for example, a 200x100 source into a 100x100
                // destination gives min(0.5, 1.0) = 0.5.
                return LayoutKt.ScaleFactor(scaleFactor, scaleFactor);
            }
            default: { // shrink_if_larger
                long srcSize_0 = srcSize;
                long dstSize_0 = dstSize;
                final long scaleFactor;
                // A source that already fits on both axes keeps scale 1 instead of being enlarged;
                // for example, 50x50 into 100x100 gives 1.
                if (Size.getWidth_impl(srcSize_0) <= Size.getWidth_impl(dstSize_0) && Size.getHeight_impl(srcSize_0) <= Size.getHeight_impl(dstSize_0)) {
                    scaleFactor = LayoutKt.ScaleFactor(1.0F, 1.0F);
                } else {
                    // The source is larger on at least one axis, so it shrinks just as mode 0
                    // does.
                    final float scaleFactor_0 = Math.min(
                        Size.getWidth_impl(dstSize_0) / Size.getWidth_impl(srcSize_0),
                        Size.getHeight_impl(dstSize_0) / Size.getHeight_impl(srcSize_0)
                    );
                    
                    scaleFactor = LayoutKt.ScaleFactor(scaleFactor_0, scaleFactor_0);
                }
                return scaleFactor;    
            }    
        }
    }
    
    /**
     * Public and mutable, and read on every scaling call, so a change after construction takes
     * effect on the next call.
     */
    public int taskMode;
    
    /**
     * Leaves taskMode at its default of 0, so scaling uses the fit branch.
     */
    public TaskContextImpl() {
    }
    
    private void setTaskMode(int mode) {
       taskMode = mode;
    }
    
    // Any mode other than 1 falls back to 0; the mask is not used.
    private void initWithFallback(int mode, int mask) {
       // Both branches below overwrite this value.
       taskMode = mode;
       if (mode != 1) {
           setTaskMode(0);
           return;
       }
       setTaskMode(1);
    }
}
