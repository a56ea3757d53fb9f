package di.definition

/**
 * Marker for the API a feature exposes to the rest of the app.
 */
interface FeatureApi
