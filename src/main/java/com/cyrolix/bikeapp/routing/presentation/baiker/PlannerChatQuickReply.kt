package com.cyrolix.bikeapp.routing.presentation.baiker

import com.cyrolix.bikeapp.baiker.BaikerSuggestedAction

/** A quick reply offered with a clarification question: the assistant's suggested action as sent. */
typealias PlannerChatQuickReply = BaikerSuggestedAction.QuickReply
