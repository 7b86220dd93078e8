/*
 * Shows a single tip passed in as a navigation argument. The title and description are rendered
 * from HTML, and links in the description can be tapped. The photo is loaded through the shared
 * image loader, or hidden when the tip has none. Each resume is logged under the screen id.
 */
package com.cyrolix.bikeapp.ui.main.guide

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.FragmentTipDetailBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils

class OldGuideDetailFragment : Fragment(R.layout.fragment_tip_detail), AnalyticsScreen {
    /**
     * The delegate binds the view inflated from fragment_tip_detail, so it is usable only while
     * that view exists.
     */
    val binding by viewBinding(FragmentTipDetailBinding::bind)

    private val args by navArgs<OldGuideDetailFragmentArgs>()

    override val screenId = "TipDetail"

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        val tip = args.tip
        // Flags 0 selects legacy HTML parsing; a null title or description leaves the text null,
        // which shows as empty.
        binding.tipTitle.text = tip.title?.let { Html.fromHtml(it, 0) }
        binding.tipDescription.text = tip.description?.let { Html.fromHtml(it, 0) }
        binding.tipDescription.movementMethod = LinkMovementMethod.getInstance()
        val photoURL = tip.photoURL
        // With a URL, the request is queued and the method returns early, leaving the image
        // visible; only a null URL reaches the GONE line.
        if (photoURL != null) {
            val tipPhoto = binding.tipPhoto
            val loader = SingletonImageLoader.get(tipPhoto.context)
            val request = ImageRequest.Builder(tipPhoto.context)
                .data(photoURL)
                .target(tipPhoto)
                .build()
            loader.enqueue(request)
            return
        }
        binding.tipPhoto.visibility = View.GONE
    }
}
