/*
 * Builds a share-sheet intent that sends a route plan as plain text containing a web link to it.
 * The caller receives the chooser intent and must start it.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.content.Intent;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.location.PlanId;
import com.cyrolix.bikeapp.routing.data.PlanRepository;

import tech.bralafen.navigation.android.utils.ContextStringProvider;

public final class ShareRoutePlanUseCase {
    public final PlanRepository planRepository;
    public final ContextStringProvider stringProvider;

    /**
     * The getClass() calls act as null checks: a null argument throws NullPointerException here
     * rather than at first use.
     */
    public ShareRoutePlanUseCase(PlanRepository planRepository, ContextStringProvider contextStringProvider) {
        planRepository.getClass();
        contextStringProvider.getClass();
        this.planRepository = planRepository;
        this.stringProvider = contextStringProvider;
    }

    public final Intent invoke(PlanId planId) {
        planRepository.getClass();
        // The plan id goes in the query string and the response id in the fragment. Plan id 42
        // with response id 7 gives a link ending in plan?planId=42#responseId=7.
        String planUrl = "https://bikeplanner.example/plan?planId=" + planId.getPlanId() + "#responseId=" + planId.getResponseId();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        ContextStringProvider contextStringProvider = stringProvider;
        intent.putExtra("android.intent.extra.SUBJECT", contextStringProvider.getString(R.string.share_plan_subject));
        // The message is the share_plan_text resource formatted with the app name first and the
        // link second.
        intent.putExtra("android.intent.extra.TEXT", contextStringProvider.getString(R.string.share_plan_text, contextStringProvider.getString(R.string.app_name), planUrl));
        intent.setType("text/plain");
        Intent createChooser = Intent.createChooser(intent, contextStringProvider.getString(R.string.share_ride));
        createChooser.getClass();
        return createChooser;
    }
}
