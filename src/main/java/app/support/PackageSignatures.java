/*
 * Fetches an installed package's signing certificates and returns the SHA-1 digest of its
 * signature. It returns null when there is not exactly one signature or no digest is available.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.android.gms.common.wrappers.Wrappers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageSignatures {

  public static byte[] getSignatureSha1(Context context, String packageName)
      throws PackageManager.NameNotFoundException {

    PackageInfo info = Wrappers.packageManager(context)
        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

    Signature[] signatures = info.signatures;
    // Packages with zero or several signatures yield null rather than a digest of just one of
    // them.
    if (signatures == null || signatures.length != 1) {
      return null;
    }

    MessageDigest md = getMessageDigest("SHA1");
    if (md != null) {
      return md.digest(info.signatures[0].toByteArray());
    } else {
      return null;
    }
  }

  /**
   * Tries the lookup up to two times and returns null if the algorithm is unavailable both times.
   */
  public static MessageDigest getMessageDigest(String algorithm) {
    for (int k = 0; k < 2; k++) {
      try {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        if (md != null) return md;
      } catch (NoSuchAlgorithmException e) {
      }
    }
    return null;
  }
}
