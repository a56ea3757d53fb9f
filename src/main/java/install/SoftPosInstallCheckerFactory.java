/*
 * Lets dependency injection create PelneLinInstallChecker instances from a Context provider.
 * create() builds the factory, and newInstance() is where the checker is constructed.
 */
package install;

import android.content.Context;

import javax.inject.Provider;

import app.softposinstall.PelneLinInstallChecker;
import dagger.internal.Factory;

/**
 * Dagger factory for PelneLinInstallChecker. Each get() builds a new checker for the context the
 * provider hands out.
 */
public final class SoftPosInstallCheckerFactory implements Factory<PelneLinInstallChecker> {

    private final Provider<Context> contextProvider;

    public SoftPosInstallCheckerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SoftPosInstallCheckerFactory create(Provider<Context> contextProvider) {
        return new SoftPosInstallCheckerFactory(contextProvider);
    }

    /**
     * get() delegates here, and a caller that already holds a Context can use it without a
     * factory.
     */
    public static PelneLinInstallChecker newInstance(Context context) {
        return new PelneLinInstallChecker(context);
    }

    @Override
    public PelneLinInstallChecker get() {
        return newInstance(contextProvider.get());
    }
}
