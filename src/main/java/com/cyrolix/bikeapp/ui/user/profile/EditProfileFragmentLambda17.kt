/*
 * Pairs an integer classId with a one-argument function, holding both as plain properties.
 */
package com.cyrolix.bikeapp.ui.user.profile

class EditProfileFragmentLambda17(val classId: Int, val function: (o: Any?) -> Any?)
