/*
 * Marker interface tying a definition to its Dependencies type D.
 */
package di.definition

interface TypedDefinition<D : Dependencies>
