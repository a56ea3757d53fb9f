package di.definition

/**
 * Marker for what a feature's component receives from the app: an interface extending it lists
 * the objects the feature needs, and the app supplies an implementation through ComponentHolder.
 */
interface Dependencies
