package di.definition

/**
 * Holds one feature component: init registers how the dependencies are obtained, and the first
 * read of component (or get) builds the component from them with componentFactory; later reads
 * return the same instance.
 *
 * A is the type the feature exposes, C the full component type the factory builds.
 */
class ComponentHolder<A, D : Dependencies, C : A>(
    private val componentFactory: (D) -> C
) {
    private var dependenciesProvider: (() -> D)? = null
    private var instance: C? = null

    /**
     * The provider is called only when the component is first built.
     */
    fun init(dependencies: () -> D) {
        dependenciesProvider = dependencies
    }

    val component: C
        @Synchronized get() = instance ?: componentFactory(
            checkNotNull(dependenciesProvider) { "Dependencies are not set: call init first" }.invoke()
        ).also { instance = it }

    fun get(): A = component
}
