/*
 * Holds an int bit set of flags plus a variant id fixed at construction. With id 1, toString reads
 * flags as four packed characters. setImageViewBounds maps flags, through
 * LayoutInfoFlags$EnumUnboxingSharedUtility.ordinal, to a case that sums dimension resources into
 * a horizontal padding for a ResizableImageView. It then gives the view the image size and copies
 * the view's resulting dimensions into the image request builder.
 */
package androidx.media3.decoder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.constraintlayout.compose.LayoutInfoFlags$EnumUnboxingSharedUtility;

import coil.request.ImageRequest$Builder;

import com.cyrolix.bikeapp.R;

import io.intercom.android.sdk.views.ResizableImageView;

public abstract class Buffer
{
    /**
     * Picks the toString variant; the no-argument constructor sets 0, which falls back to Object's
     * toString.
     */
    public final byte $r8$classId;
    public int flags;

    public Buffer() {
        this.$r8$classId = 0;
    }

    public Buffer(int i, byte b) {
        this.$r8$classId = b;
        this.flags = i;
    }

    // Renders a four-character box type packed into an int
    public static String getBoxTypeString(int i) {
        // Each byte, from high to low, becomes one character; for example 0x41424344 gives "ABCD".
        return "" + ((char) ((i >> 24) & 0xff)) + ((char) ((i >> 16) & 0xff)) + ((char) ((i >> 8) & 0xff)) + ((char) (i & 255));
    }

    public void addFlag(int i) {
        // OR only sets bits and never clears any.
        this.flags = i | this.flags;
    }

    public boolean getFlag(int i) {
        // True only when every bit of i is set, so getFlag(0) is always true; with flags 0b101,
        // getFlag(0b011) is false.
        return (this.flags & i) == i;
    }

    @Override
    public String toString() {
        switch ($r8$classId)
        {
            case 1:
                return getBoxTypeString(this.flags);
            default:
                return super.toString();
        }
    }

    public void setImageViewBounds(int imageWidth, int imageHeight, ResizableImageView imageView, ImageRequest$Builder builder) {
        int flags;
        float dimension;
        float dimension2;
        float dimension3;
        final Context context = imageView.getContext();
        final Resources resources = context.getResources();
        // Results 8, 9 and any above 10 reach the default case, which gives zero padding.
        switch (LayoutInfoFlags$EnumUnboxingSharedUtility.ordinal(this.flags)) {
            case 0:
            case 1:
            case 2:
                dimension = resources.getDimension(R.dimen.intercom_avatar_size);
                dimension2 = resources.getDimension(R.dimen.intercom_conversation_row_icon_spacer);
                dimension3 = resources.getDimension(R.dimen.intercom_conversation_row_margin);
                // The cast truncates the whole sum; for example avatar 40, spacer 8, margin 16 and
                // padding 12 give 36 + 64 = 100.
                flags = (int)(resources.getDimension(R.dimen.intercom_cell_horizontal_padding) * 3.0F + (dimension + dimension2 + dimension3));
                break;
            case 3:
            case 5:
            case 7:
                dimension2 = resources.getDimension(R.dimen.intercom_cell_content_padding);
                dimension3 = resources.getDimension(R.dimen.intercom_note_cell_padding);
                dimension = resources.getDimension(R.dimen.intercom_note_layout_margin);
                // Here the cast truncates before doubling, so 4.5 + 4.5 + 4.5 = 13.5 becomes 13
                // and then 26.
                flags = (int)(dimension2+dimension3+dimension) * 2;
                break;
            case 4:
                dimension2 = resources.getDimension(R.dimen.intercom_cell_content_padding);
                dimension3 = resources.getDimension(R.dimen.intercom_post_cell_padding);
                flags = ((int)(dimension2+dimension3) * 2);
                break;
            case 6:
                final Resources resources2 = context.getResources();
                final float float1 = resources2.getDimension(R.dimen.intercom_chat_overlay_width);
                final float n3 = resources2.getDimension(R.dimen.intercom_chat_overlay_padding_right);
                final float n4 = resources2.getDimension(R.dimen.intercom_chat_overlay_text_margin_left);
                final float offset = n3 + n4 + resources2.getDimension(R.dimen.intercom_chat_overlay_text_padding_left) + resources2.getDimension(R.dimen.intercom_chat_overlay_text_padding_right);
                // Filled with the default display's size in pixels.
                final Point point = new Point();
                ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getSize(point);
                // For example, width 1080, overlay 800 and offset 100 give 1080 - 700 = 380.
                flags = (int)(point.x - (float1 - offset));
                break;
            case 10:
                flags = ((int)resources.getDimension(R.dimen.intercom_carousel_padding) * 2);
                break;
            default:
                flags = 0;
                break;
        }
        // The padding and raw image size are set on the view before its computed dimensions are
        // read back.
        imageView.setTotalViewPadding(flags);
        imageView.imageHeight = imageHeight;
        imageView.imageWidth = imageWidth;
        final Point imageDimens = imageView.getImageDimens();
        final int x = imageDimens.x;
        // The builder is left unchanged unless both computed dimensions are positive.
        if (x > 0) {
            final int y = imageDimens.y;
            if (y > 0) {
                builder.size(x, y);
            }
        }
    }
}
