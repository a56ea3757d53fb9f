/*
 * Builds EllaTixRestApi instances from four dependencies, either through providers or directly.
 * create stores the providers without resolving anything, get resolves one value from each
 * provider and passes them to newInstance, and newInstance calls the EllaTixRestApi constructor
 * with its arguments in the same order.
 */
package restapi;

import javax.inject.Provider;

import app.debt.search.NetworkContract;
import dagger.internal.Factory;
import ellatix.data.api.EllaTixRestApi;
import kz.soldanor.trinity.ellatix.internal.data.api.EllaTixService;
import kz.soldanor.trinity.ellatix.internal.data.api.PelneLinService;
import pelnelin.PaymentRepository;

/**
 * Dagger factory for EllaTixRestApi. Each get() builds a new gateway from what the four providers
 * hand out at that moment.
 */
public final class M4BankSoftPosRestApiFactory implements Factory<EllaTixRestApi> {

    private final Provider<PelneLinService> pelneLinServiceProvider;

    private final Provider<NetworkContract> networkContractProvider;

    private final Provider<EllaTixService> ellaTixServiceProvider;

    /**
     * Supplies the PaymentRepository that becomes the fourth constructor argument, despite the
     * field's name.
     */
    private final Provider<PaymentRepository> settingManagerProvider;

    public M4BankSoftPosRestApiFactory(
            Provider<PelneLinService> pelneLinServiceProvider,
            Provider<NetworkContract> networkContractProvider,
            Provider<EllaTixService> ellaTixServiceProvider,
            Provider<PaymentRepository> settingManagerProvider) {
        this.pelneLinServiceProvider = pelneLinServiceProvider;
        this.networkContractProvider = networkContractProvider;
        this.ellaTixServiceProvider = ellaTixServiceProvider;
        this.settingManagerProvider = settingManagerProvider;
    }

    /**
     * Only stores the providers; no dependency is created until get() runs.
     */
    public static M4BankSoftPosRestApiFactory create(
            Provider<PelneLinService> pelneLinServiceProvider,
            Provider<NetworkContract> networkContractProvider,
            Provider<EllaTixService> ellaTixServiceProvider,
            Provider<PaymentRepository> settingManagerProvider) {
        return new M4BankSoftPosRestApiFactory(pelneLinServiceProvider, networkContractProvider,
                ellaTixServiceProvider, settingManagerProvider);
    }

    /**
     * Lets a caller that already holds all four dependencies build the gateway without any
     * providers.
     */
    public static EllaTixRestApi newInstance(
            PelneLinService pelneLinService,
            NetworkContract networkContract,
            EllaTixService ellaTixService,
            PaymentRepository settingManager) {
        return new EllaTixRestApi(pelneLinService, networkContract, ellaTixService, settingManager);
    }

    @Override
    public EllaTixRestApi get() {
        // Each call asks every provider again, so whether two results share dependencies depends
        // on how the providers scope them.
        return newInstance(
                pelneLinServiceProvider.get(),
                networkContractProvider.get(),
                ellaTixServiceProvider.get(),
                settingManagerProvider.get());
    }
}
