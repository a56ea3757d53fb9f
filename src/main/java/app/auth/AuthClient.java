/*
 * Connects to a Google Play services auth service through the GmsClient base class. The base class
 * binds using the start action and descriptor given here, then calls createServiceInterface to
 * turn the returned binder into a service object. Sign-in is required only when the client
 * settings name an account and list scopes for the proxy API.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class AuthClient extends GmsClient {

  private final Bundle extras;

  public AuthClient(Context context, Looper looper, ClientSettings settings, com.google.android.gms.auth.api.AuthProxyOptions account,
      com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
      com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    super(context, looper, 16, settings, callbacks, connectionFailedListener);
    // Only a null options argument is accepted; any other value throws NoSuchMethodError before
    // extras is created.
    if(account != null){
      throw new NoSuchMethodError();
    }
    extras = new Bundle();
  }

  @Override
  public final boolean requiresSignIn() {
    ClientSettings settings = getClientSettings();
    // Both conditions must hold, so an empty account name or an empty scope set for the proxy API
    // returns false.
    return !TextUtils.isEmpty(settings.getAccountName()) && !settings.getApplicableScopes(com.google.android.gms.auth.api.Auth.PROXY_API).isEmpty();
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }

  @Override
  protected final IInterface createServiceInterface(IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      IInterface iService = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
      // A binder from the same process yields the local AuthService object directly, while a
      // remote binder is wrapped in an AuthServiceProxy; the descriptor queried here must match
      // getServiceDescriptor.
      return iService instanceof AuthService ? (AuthService)iService : new AuthServiceProxy(binder);
    }
  }


  @Override
  protected final Bundle getGetServiceRequestExtraArgs() {
    // The same private Bundle instance is returned for every service request.
    return extras;
  }

  @Override
  protected final String getServiceDescriptor() {
    return "com.google.android.gms.auth.api.internal.IAuthService";
  }

  @Override
  protected final String getStartServiceAction() {
    return "com.google.android.gms.auth.service.START";
  }
}
