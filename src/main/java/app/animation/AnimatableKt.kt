/*
 * Wraps a Query receiver in UserPreferencesImpl, exposed as UserPreferences.
 */
package app.animation

fun <T : Any> Query.asAnimatable(): UserPreferences<T> =
    UserPreferencesImpl<T>(this)
