/*
 * Builds a chooser Intent for sharing a route plan as plain text. invoke turns a responseId into a
 * plan link, fills the SEND intent's subject and text from string resources through the injected
 * ContextStringProvider, and wraps the result in a chooser titled with share_ride. The caller
 * receives the chooser Intent and must start it.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.content.Intent;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.routing.data.PlanRepository;

import kotlin.jvm.internal.Intrinsics;

import tech.bralafen.navigation.android.utils.ContextStringProvider;

public final class RoutePlanShareUseCase {
    public final PlanRepository planRepository;
    public final ContextStringProvider stringProvider;

    public RoutePlanShareUseCase(PlanRepository planRepository, ContextStringProvider stringProvider) {
        Intrinsics.checkNotNullParameter(planRepository, "planRepository");
        Intrinsics.checkNotNullParameter(stringProvider, "stringProvider");
        this.planRepository = planRepository;
        this.stringProvider = stringProvider;
    }

    public final Intent invoke(String responseId) {
        this.planRepository.getClass();
        // The responseId becomes the URL fragment after a fixed prefix; String.concat throws
        // NullPointerException when responseId is null.
        String planUrl = "https://routes.example/plan#responseId=".concat(responseId);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", this.stringProvider.getString(R.string.share_plan_subject));
        // share_plan_text gets two format arguments in this order: the app_name string, then the
        // plan URL.
        intent.putExtra("android.intent.extra.TEXT", this.stringProvider.getString(R.string.share_plan_text, this.stringProvider.getString(R.string.app_name), planUrl));
        intent.setType("text/plain");
        Intent createChooser = Intent.createChooser(intent, this.stringProvider.getString(R.string.share_ride));
        Intrinsics.checkNotNullExpressionValue(createChooser, "createChooser(...)");
        return createChooser;
    }
}
