/*
 * Each entry holds the package name and activity class name of an external Android application's
 * activity.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

@Keep
enum class EllaTixType(val packageName: String, val activityName: String) {

    /**
     * Both entries share the same activity class and differ only in package.
     */
    ALFA(
        "ru.m4bank.pelnelin.alfakz",
        "ru.m4bank.feature.externalapplication.ExternalApplicationActivity"
    ),

    HALYK(
        "ru.m4bank.pelnelin.halyk",
        "ru.m4bank.feature.externalapplication.ExternalApplicationActivity"
    ),
}
