/*
 * Models UI state as one of three cases: an idle singleton, loading with a flag for showing
 * progress, or an error carrying a Throwable. Loading and error states define value equality by
 * hand.
 */
package app.data

sealed class UiState {
    object IdleState : UiState()
    class LoadingState(val shouldShowProgress: Boolean = true) : UiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadingState) return false

            if (shouldShowProgress != other.shouldShowProgress) return false

            return true
        }

        override fun hashCode(): Int {
            // Equal flags give equal hashes, matching equals.
            return if (shouldShowProgress) 1 else 0
        }

        override fun toString(): String {
            return "Loading(shouldShowProgress=$shouldShowProgress)"
        }
    }

    class ErrorState(val throwable: Throwable) : UiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false

            // Throwable does not override equals, so unless a subclass does, two ErrorStates are
            // equal only when they hold the same instance.
            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "Error(throwable=$throwable)"
        }
    }
}
