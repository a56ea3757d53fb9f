package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import e5.ClientSettings;
import e5.GmsClient;

public final class AuthClient extends GmsClient {

  private final Bundle extras;

  public AuthClient(Context context, Looper looper, ClientSettings settings, v4.c_2 account,
      com.google.android.gms.common.api.c_2.a_2 callbacks,
      com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
    super(context, looper, 16, settings, callbacks, connectionFailedListener);
    if(account != null){
      throw new NoSuchMethodError();
    }
    extras = new Bundle();
  }

  @Override
  public final boolean e() {
    ClientSettings settings = e0();
    // True only when both values read from the client settings are non-empty.
    return !TextUtils.isEmpty(settings.b()) && !settings.e(v4.b_2.c).isEmpty();
  }

  @Override
  public final int j() {
    return 12451000;
  }

  @Override
  protected final IInterface n(IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      // In the same process the local implementation is returned directly. Otherwise the binder is
      // wrapped in a proxy. A null binder yields null.
      IInterface iService = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
      return iService instanceof AuthService ? (AuthService)iService : new AuthServiceProxy(binder);
    }
  }


  @Override
  protected final Bundle t() {
    return extras;
  }

  @Override
  protected final String x() {
    // Must match the descriptor passed to queryLocalInterface above, or the local lookup never
    // succeeds.
    return "com.google.android.gms.auth.api.internal.IAuthService";
  }

  @Override
  protected final String y() {
    return "com.google.android.gms.auth.service.START";
  }
}
