/*
 * A classifier paired with an integer child count, made Parcelable so it can travel in bundles.
 */
package kz.soldanor.trinity.centralclassifier.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CentralClassifierWithChildCount(
    val centralClassifier: CentralClassifier,
    val childCount: Int,
) : Parcelable
