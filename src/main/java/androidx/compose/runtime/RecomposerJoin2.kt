// SuspendLambda, the datastore State classes and throwOnFailure are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.runtime

import android.os.Build
import android.util.Log

import androidx.datastore.core.Final
import androidx.datastore.preferences.core.MutablePreferences
import androidx.paging.PageEvent
import androidx.work.WorkInfo

import com.firebase.ui.auth.configuration.auth_provider.AuthProvider.Email
import com.firebase.ui.auth.util.CredentialPersistenceManager
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.collections.IndexedValue
import kotlin.throwOnFailure

import tech.bralafen.navigation.base.TimedLocation

import timber.log.Timber

/**
 * Each instance is one of thirty small suspend lambdas, selected by classId and taking a single
 * argument plus a continuation. The lambda is started through invoke(p1, p2): create copies the
 * argument into a fresh instance, and invokeSuspend then runs the branch for that id. Some
 * branches return a Boolean test of the argument, such as a state or resource check. Others change
 * a MutablePreferences or write a log line and return Unit. No branch suspends, so every call
 * finishes and returns its value directly.
 */
@Suppress("UNCHECKED_CAST")
class RecomposerJoin2(
    arity: Int,
    completion: Continuation<Any?>?,
    private val classId: Byte,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the argument captured by create; each invokeSuspend branch casts it to the type its id
     * expects. It starts as null, so invokeSuspend should only run on an instance built by create,
     * not on the one the caller holds.
     */
    var value: Any? = null

    /**
     * Builds a new instance with the same classId and arity 2 and stores the argument in it,
     * rather than writing into this instance. That lets one lambda object be invoked many times
     * without one call's argument replacing another's. The completion is cast unchecked; its type
     * parameter is not checked at runtime.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Every numbered branch passes its own id through unchanged, so the new instance runs the
        // same body as this one.
        when (classId.toInt()) {
            0 -> {
                // Arity 2 counts the argument plus the continuation, matching the Function2 shape
                // that invoke implements.
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 0)
                result.value = value
                return result
            }
            1 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 1)
                result.value = value
                return result
            }
            2 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 2)
                result.value = value
                return result
            }
            3 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 3)
                result.value = value
                return result
            }
            4 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 4)
                result.value = value
                return result
            }
            5 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 5)
                result.value = value
                return result
            }
            6 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 6)
                result.value = value
                return result
            }
            7 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 7)
                result.value = value
                return result
            }
            8 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 8)
                result.value = value
                return result
            }
            9 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 9)
                result.value = value
                return result
            }
            10 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 10)
                result.value = value
                return result
            }
            11 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 11)
                result.value = value
                return result
            }
            12 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 12)
                result.value = value
                return result
            }
            13 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 13)
                result.value = value
                return result
            }
            14 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 14)
                result.value = value
                return result
            }
            15 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 15)
                result.value = value
                return result
            }
            16 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 16)
                result.value = value
                return result
            }
            17 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 17)
                result.value = value
                return result
            }
            18 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 18)
                result.value = value
                return result
            }
            19 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 19)
                result.value = value
                return result
            }
            20 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 20)
                result.value = value
                return result
            }
            21 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 21)
                result.value = value
                return result
            }
            22 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 22)
                result.value = value
                return result
            }
            23 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 23)
                result.value = value
                return result
            }
            24 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 24)
                result.value = value
                return result
            }
            25 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 25)
                result.value = value
                return result
            }
            26 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 26)
                result.value = value
                return result
            }
            27 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 27)
                result.value = value
                return result
            }
            28 -> {
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 28)
                result.value = value
                return result
            }
            else -> {
                // Any id outside 0 to 28 becomes 29. For example, an instance built with classId
                // 40 creates a copy with id 29, which then runs the Loading check. So a new id
                // added here without matching branches in invoke and invokeSuspend quietly behaves
                // as 29 instead of failing.
                val result: RecomposerJoin2 = RecomposerJoin2(2, (completion as Continuation<Any?>), 29)
                result.value = value
                return result
            }
        }
    }

    /**
     * Entry point used by callers. p1 is the lambda's argument and p2 its continuation. Each
     * branch casts p1 to the type its id expects, so a wrong argument type throws
     * ClassCastException here, before any body runs. It then starts the copy with
     * Result.success(Unit), so throwOnFailure in the body never throws on this path.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // The branches differ only in the cast and in what they return. Predicate ids return
        // invokeSuspend's Boolean, while action ids discard that result and return Unit.
        when (classId.toInt()) {
            // The Recomposer.State cast is checked only by this cast; the body casts again, so
            // either cast fails first on a wrong type.
            0 ->
                return (create(
                    (p1 as Recomposer.State),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            // The datastore State is cast with a star projection, since the body only tests
            // whether the value is Final.
            1 ->
                return (create(
                    (p1 as androidx.datastore.core.State<*>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            // IndexedValue is accepted with any element type; the body checks only that the stored
            // value is not null.
            2 ->
                return (create(
                    (p1 as IndexedValue<*>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            // Returns Unit itself rather than the body's result; the body of id 3 also returns
            // Unit, so the caller gets the same value either way.
            3 -> {
                (create(
                    (p1 as PageEvent<*>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                // Unit is returned here and in the other action branches so the Function2 result
                // is the same as for a lambda that returns nothing.
                return Unit
            }
            4 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            5 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            6 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            7 -> {
                (create(
                    (p1 as String),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            // WorkInfo has no type parameter, so this cast fully checks the argument before the
            // body reads its state.
            8 ->
                return (create(
                    (p1 as WorkInfo),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            9 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            // Ids 10 and 27 cast to Resource<Any?> and the other Resource ids use a star
            // projection. Generic arguments are erased, so both casts check only that p1 is a
            // Resource.
            10 ->
                return (create(
                    (p1 as Resource<Any?>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            11 ->
                return (create(
                    (p1 as Resource<*>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            // A TimedLocation argument is only logged by the body, so this branch discards the
            // result and returns Unit.
            12 -> {
                (create(
                    (p1 as TimedLocation),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            // Ids 13 and 24 take the same type and run the same test in invokeSuspend.
            13 ->
                return (create(
                    (p1 as UnlockedFeatures),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            // Ids 14 to 23 share the same cast and the same body, which clears the preferences.
            14 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            15 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            16 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            17 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            18 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            19 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            20 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            21 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            22 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            23 -> {
                (create(
                    (p1 as MutablePreferences),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
                return Unit
            }
            24 ->
                return (create(
                    (p1 as UnlockedFeatures),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            25 ->
                return (create(
                    (p1 as Resource<*>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            26 ->
                return (create(
                    (p1 as Resource<*>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            27 ->
                return (create(
                    (p1 as Resource<Any?>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            28 ->
                return (create(
                    (p1 as Resource<*>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
            else ->
                return (create(
                    (p1 as Resource<*>),
                    (p2 as Continuation<*>), ) as RecomposerJoin2).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Runs the body chosen by classId on the stored value. Each branch first calls throwOnFailure,
     * which rethrows the exception held by a failed Result, so a failure handed in from outside
     * never reaches the body. Predicate ids return a Boolean computed from value, and action ids
     * change preferences or log and then return Unit.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId.toInt()) {
            0 -> run {
                result.throwOnFailure()
                // True only when the recomposer state equals ShutDown; every other state yields
                // false.
                return (value as Recomposer.State) == Recomposer.State.ShutDown }
            1 -> run {
                result.throwOnFailure()
                // True for any datastore state that is not Final, so a check repeated on each new
                // state stays true until a Final state arrives.
                return !(value is Final<*>) }
            2 -> run {
                result.throwOnFailure()
                // Tests the stored IndexedValue for null only; its index and wrapped value are
                // never read.
                return value != null }
            3 -> run {
                result.throwOnFailure()
                val event = (value as PageEvent<*>)
                // Both conditions must hold before anything is logged. Level 2 is Log.VERBOSE, and
                // checking isLoggable first means the message string with the event is built only
                // when verbose logging is on for the "Paging" tag.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Sent ${event}", null, ) }
                return Unit }
            4 -> run {
                // Sets the saved-credentials flag to true on the preferences that were passed in.
                // The change acts only on that MutablePreferences object, so how it is stored
                // depends on the caller.
                result.throwOnFailure()
                (value as MutablePreferences).set(
                    CredentialPersistenceManager.KEY_HAS_SAVED_CREDENTIALS,
                    true, )
                return Unit }
            5 -> run {
                // Removes six keys from the preferences. Removing a key that is absent has no
                // effect, so this is safe to run when no session was saved.
                result.throwOnFailure()
                (value as MutablePreferences).remove(Email.KEY_SESSION_ID)
                (value as MutablePreferences).remove(Email.KEY_EMAIL)
                (value as MutablePreferences).remove(Email.KEY_ANONYMOUS_USER_ID)
                (value as MutablePreferences).remove(Email.KEY_PROVIDER)
                (value as MutablePreferences).remove(Email.KEY_IDP_TOKEN)
                (value as MutablePreferences).remove(Email.KEY_IDP_SECRET)
                return Unit }
            6 -> run {
                // Removes only the three last-sign-in keys, leaving every other key in the same
                // preferences untouched.
                result.throwOnFailure()
                (value as MutablePreferences).remove(SignInPreferenceManager.KEY_LAST_PROVIDER_ID)
                (value as MutablePreferences).remove(SignInPreferenceManager.KEY_LAST_IDENTIFIER)
                (value as MutablePreferences).remove(SignInPreferenceManager.KEY_LAST_TIMESTAMP)
                return Unit }
            7 -> run {
                result.throwOnFailure()
                // The stored value must be a String, and it is placed into the error message
                // as-is. A non-String argument throws ClassCastException before anything is
                // logged.
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: ${(value as String)}", )
                return Unit }
            8 -> run {
                result.throwOnFailure()
                // True while the work is not in a finished state. Once it finishes, whether it
                // succeeded, failed or was cancelled, this returns false.
                return !(value as WorkInfo).state.isFinished }
            9 -> run {
                // Removes every key from the preferences, unlike ids 5 and 6, which remove only
                // named keys.
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            10 -> run {
                result.throwOnFailure()
                // Any Resource that is not Success yields true, including Loading and the error
                // state, and null does too. Only a Success gives false.
                return !(value is Success) }
            11 -> run {
                result.throwOnFailure()
                // True only when the value is neither Success nor the repository's Error. For
                // example, a Loading value gives true, while an Error value gives false, which id
                // 10 would report as true.
                return ((value !is Success) && (value !is com.cyrolix.bikeapp.core.data.repository.common.Error)) }
            12 -> run {
                result.throwOnFailure()
                // The location is passed as the argument for %s rather than joined into the
                // string; the cast still runs before the call, so a wrong type throws here.
                Timber.Forest.v("filtered location %s",
                    *arrayOf(value as TimedLocation)
                    , )
                return Unit }
            13 -> run {
                result.throwOnFailure()
                // Returns the features' isUserStatusKnown flag unchanged; ids 13 and 24 have
                // identical bodies.
                return (value as UnlockedFeatures).isUserStatusKnown }
            14 -> run {
                // Ids 14 to 23 each clear the whole preferences object and return Unit; they
                // differ only in their id.
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            15 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            16 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            17 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            18 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            19 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            20 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            21 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            22 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            23 -> run {
                result.throwOnFailure()
                (value as MutablePreferences).clear()
                return Unit }
            24 -> run {
                result.throwOnFailure()
                // Same test as id 13, on an UnlockedFeatures argument cast the same way in invoke.
                return (value as UnlockedFeatures).isUserStatusKnown }
            25 -> run {
                result.throwOnFailure()
                // A type check with no cast, so a null or non-Resource value returns false here
                // instead of throwing; ids 25 to 29 share this body.
                return (value is Loading) }
            26 -> run {
                result.throwOnFailure()
                return (value is Loading) }
            27 -> run {
                result.throwOnFailure()
                return (value is Loading) }
            28 -> run {
                result.throwOnFailure()
                return (value is Loading) }
            else -> run {
                result.throwOnFailure()
                // Reached by id 29 and by any id that create mapped to 29; like ids 25 to 28, it
                // is true only for Loading.
                return (value is Loading) }
        }
    }
}
