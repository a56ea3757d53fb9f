/*
 * Holds four injected providers for an analytics tracker, a communication manager, a payment
 * repository and a close-shift use case. The static create method and the constructor do the same
 * thing. The providers are only stored here and none is invoked, so building a ServiceFactory
 * creates none of those objects.
 */
package app.factory;

import app.analytics.AnalyticsTracker;
import app.communication.CommunicationManager;
import app.repository.factory.CloseShiftUseCase;
import pelnelin.PaymentRepository;

import javax.inject.Provider;

public final class ServiceFactory  {
	/**
	 * The field names do not match the provided types: this one supplies the AnalyticsTracker, and
	 * the next three supply the CommunicationManager, PaymentRepository and CloseShiftUseCase in
	 * that order.
	 */
	private final Provider<AnalyticsTracker> adapterProvider;
	private final Provider<CommunicationManager> attributesProvider;
	private final Provider<PaymentRepository> connectionProvider;
	private final Provider<CloseShiftUseCase> loggerProvider;

	public ServiceFactory(
			Provider<AnalyticsTracker> adapterProvider,
			Provider<CommunicationManager> attributesProvider,
			Provider<PaymentRepository> connectionProvider,
			Provider<CloseShiftUseCase> loggerProvider) {
		this.adapterProvider = adapterProvider;
		this.attributesProvider = attributesProvider;
		this.connectionProvider = connectionProvider;
		this.loggerProvider = loggerProvider;
	}


	public static ServiceFactory create(
			Provider<AnalyticsTracker> adapterProvider,
			Provider<CommunicationManager> attributesProvider,
			Provider<PaymentRepository> connectionProvider,
			Provider<CloseShiftUseCase> loggerProvider) {
		return new ServiceFactory(adapterProvider, attributesProvider, connectionProvider, loggerProvider);
	}
}
