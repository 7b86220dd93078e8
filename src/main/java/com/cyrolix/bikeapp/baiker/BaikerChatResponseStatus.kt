/*
 * The outcome an assistant answer reports; ERROR answers carry a BaikerChatErrorCode.
 */
package com.cyrolix.bikeapp.baiker

enum class BaikerChatResponseStatus { OK, ERROR }
