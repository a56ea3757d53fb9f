/*
 * Parcelable detail of one classifier: its product counts, including childSumProductCount, and its
 * child list with their counts.
 */
package kz.soldanor.trinity.centralclassifier.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CentralClassifierDetail(
    val centralClassifier: CentralClassifier,
    val productCount: Int,
    val childSumProductCount: Int,
    val childCentralClassifiers: List<CentralClassifierWithProductCount>,
) : Parcelable
