/*
 * The kind of assistant answer: route proposal, clarification question, or general chat.
 */
package com.cyrolix.bikeapp.baiker

enum class BaikerChatResponseType { ROUTE_PROPOSAL, CLARIFICATION_NEEDED, GENERAL_CHAT }
