// Stand-in for splitties-toast (not served here): longToast as the callers use it,
// on a Fragment (MapObjectDetailDialog) with a string resource id.
package splitties.toast

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.longToast(@StringRes msgResId: Int) {
    val ctx = context ?: return
    Toast.makeText(ctx, msgResId, Toast.LENGTH_LONG).show()
}
