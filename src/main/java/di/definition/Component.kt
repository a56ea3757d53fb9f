package di.definition

/**
 * Marker for a feature's component, the object that ComponentHolder builds from the feature's
 * Dependencies.
 */
interface Component
