/*
 * Supplies a Gson by calling the module's gson() on each get(). The result is not cached here, and
 * a null from the module raises NullPointerException through Preconditions.
 */
package app.di.component;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GsonFactory implements Factory<Gson> {
    private final GarroroNetworkModule module;

    public GsonFactory(GarroroNetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }

    public static GsonFactory create(GarroroNetworkModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(GarroroNetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.gson());
    }
}
