package androidx.fragment.app

import android.os.Bundle

/**
 * Adapts a two-argument lambda to FragmentResultListener, swapping the argument order so the key
 * comes first.
 */
class FragmentLambda0(@JvmField val function: (String, Bundle) -> Unit) : FragmentResultListener {

    override fun onFragmentResult(bundle: Bundle, requestKey: String) {
        function.invoke(requestKey, bundle)
    }
}
