/*
 * Reports whether an installed package has FLAG_STOPPED set in its application info. An unknown
 * package, or one without the flag, yields false.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.Wrappers;

public class PackageChecks {

  public static boolean isSystemPackage(Context context, String packageName) {
    if ("com.google.android.gms".equals(packageName)) {
    }
    try {
      ApplicationInfo info = Wrappers.packageManager(context)
          .getApplicationInfo(packageName, 0);
      if ((info.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
        return true;
      }
    } catch (PackageManager.NameNotFoundException ignore) {
    }
    return false;
  }
}
