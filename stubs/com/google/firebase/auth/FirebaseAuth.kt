// Stand-in for Firebase Auth (not served here): a local account store. Anonymous and e-mail
// sign-in make a local user with a generated 28-character uid (the same e-mail keeps its uid);
// the signed-in user is kept in SharedPreferences when a FirebaseApp is initialized, else in
// memory. Auth state listeners are called on the main thread when added and on every change.
package com.google.firebase.auth

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Signs in locally with no network call, unlike Firebase Auth, which checks credentials: passwords
 * are ignored, every sign-in succeeds at once, and creating an account for an e-mail that already
 * has one signs into it instead of failing.
 */
class FirebaseAuth private constructor(private val prefs: SharedPreferences?) {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val main = Handler(Looper.getMainLooper())

    var currentUser: FirebaseUser? = restore()
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        main.post { if (listener in listeners) listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    fun signOut() {
        setUser(null)
    }

    fun signInAnonymously(): Task<AuthResult> = signIn(FirebaseUser(newUid(), null, true))

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signIn(userForEmail(email))

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signIn(userForEmail(email))

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val email = credential.email
        // A credential that carries an e-mail gives a user with the password provider, whatever
        // provider the credential names.
        val user = if (email != null) userForEmail(email) else FirebaseUser(newUid(), null, false, credential.provider)
        return signIn(user)
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        setUser(user)
        return Tasks.forResult(object : AuthResult {
            override val user = user
        })
    }

    private fun userForEmail(email: String): FirebaseUser {
        val key = "uid_for_" + email.lowercase()
        val uid = prefs?.getString(key, null) ?: emailUids[key] ?: newUid()
        emailUids[key] = uid
        prefs?.edit()?.putString(key, uid)?.apply()
        return FirebaseUser(uid, email, false, "password")
    }

    private fun setUser(user: FirebaseUser?) {
        currentUser = user
        prefs?.edit()?.apply {
            if (user == null) {
                remove("uid").remove("email").remove("anonymous").remove("provider")
            } else {
                putString("uid", user.uid).putString("email", user.email)
                    .putBoolean("anonymous", user.isAnonymous).putString("provider", user.signInProvider)
            }
        }?.apply()
        for (listener in listeners) main.post { if (listener in listeners) listener.onAuthStateChanged(this) }
    }

    private fun restore(): FirebaseUser? {
        val p = prefs ?: return null
        val uid = p.getString("uid", null) ?: return null
        return FirebaseUser(uid, p.getString("email", null), p.getBoolean("anonymous", true), p.getString("provider", null))
    }

    private val emailUids = HashMap<String, String>()

    companion object {
        private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val random = SecureRandom()
        private var instance: FirebaseAuth? = null

        private fun newUid(): String = String(CharArray(28) { CHARS[random.nextInt(CHARS.length)] })

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth =
            instance ?: FirebaseAuth(appContext()?.getSharedPreferences("local_firebase_auth", Context.MODE_PRIVATE))
                .also { instance = it }

        private fun appContext(): Context? =
            try {
                // Without an initialized FirebaseApp this stub keeps the user in memory, whereas
                // Firebase Auth's getInstance throws.
                FirebaseApp.getInstance().applicationContext
            } catch (e: IllegalStateException) {
                null
            }
    }
}

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
