package app.service

import app.base.BaseViewModelEx
import pelnelin.PelneLinFeature

class ServiceHolder(): BaseViewModelEx() {
    /**
     * Read once, when the holder is built; later changes to PelneLinFeature.instance go unseen.
     */
    val session = PelneLinFeature.instance.paymentApi

}
