package pelnelin

import di.definition.FeatureApi

/**
 * The typed API other modules reach through PelneLinFeature.paymentApi.
 */
interface PelneLinProviderApi : FeatureApi {
    fun pelneLinTypeChecker(): PelneLinTypeChecker
}
