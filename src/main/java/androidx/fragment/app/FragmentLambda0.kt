package androidx.fragment.app

import android.os.Bundle

/**
 * Adapts a two-argument lambda, key first, to FragmentResultListener.
 */
class FragmentLambda0(@JvmField val function: (String, Bundle) -> Unit) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        function.invoke(requestKey, bundle)
    }
}
