package app.service

import app.base.BaseViewModelEx
import pelnelin.PelneLinFeature

class ServiceHolder(): BaseViewModelEx() {
    /**
     * The feature component, read once when the holder is built; the server screen injects itself
     * through it.
     */
    internal val session = PelneLinFeature.component

}
