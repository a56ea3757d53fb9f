package app.auth;

/**
 * Implements com.google.android.gms.auth.api.proxy.ProxyApi and declares no members of its own.
 */
public final class AuthApiImpl implements com.google.android.gms.auth.api.proxy.ProxyApi { }
