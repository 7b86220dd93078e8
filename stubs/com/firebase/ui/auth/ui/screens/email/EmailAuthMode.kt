// Stand-in for FirebaseUI-Auth 10.x (not served here): which form the e-mail sign-in screen shows.
package com.firebase.ui.auth.ui.screens.email

enum class EmailAuthMode { SignIn, SignUp, ResetPassword, EmailLinkSignIn }
