package app.debt.search

import androidx.annotation.IdRes
import kz.soldanor.trinity.R

/**
 * View ids shared by the fragment helpers: the container every activity layout hosts its
 * screens in.
 */
object FragmentIds {
    @IdRes val CONTAINER = R.id.content
}
