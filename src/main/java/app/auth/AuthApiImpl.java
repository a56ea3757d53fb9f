package app.auth;

/**
 * Implements x4.a_2 and declares no members of its own.
 */
public final class AuthApiImpl implements x4.a_2 { }
