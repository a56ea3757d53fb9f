/*
 * Wraps a ServiceFactory in a new ProviderFactory and exposes it through a Dagger InstanceFactory,
 * which hands back that same instance on every get.
 */
package app.factory;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class ProviderFactory  {
	private final ServiceFactory factory;


	ProviderFactory(ServiceFactory factory) {
		this.factory = factory;
	}

	public static Provider<Object> create(ServiceFactory factory) {
		return InstanceFactory.create(new ProviderFactory(factory));
	}
}
