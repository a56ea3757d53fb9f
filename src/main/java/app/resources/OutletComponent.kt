/*
 * Dependencies contract that gives its user an OutletFlows instance.
 */
package app.resources

import di.definition.Dependencies

public interface OutletComponent : Dependencies {
    public val flows: OutletFlows
}
