package app.softposinstall

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject
import kz.soldanor.trinity.entity.EllaTixType
import pelnelin.PelneLinTypeChecker

/**
 * A SoftPOS type is supported when its app is installed on this device.
 */
class PelneLinInstallChecker @Inject constructor(
    private val context: Context
) : PelneLinTypeChecker {

    override fun supports(pelneLinType: EllaTixType): Boolean =
        try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(pelneLinType.packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
