package kz.soldanor.trinity.lordenix.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Nothing here ties childSumProductCount to the entries in childCentralClassifiers; builders must
 * keep them consistent.
 */
@Keep
@Parcelize
data class LordeNixDetail(
    val lordeNix: LordeNix,
    val productCount: Int,
    val childSumProductCount: Int,
    val childCentralClassifiers: List<LordeNixWithProductCount>,
) : Parcelable
