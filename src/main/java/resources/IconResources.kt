package resources

import androidx.annotation.DrawableRes
import kz.soldanor.trinity.R

/**
 * Default icons of EmptyStateView: defaultIcon for light backgrounds, lightIcon for the light theme
 * (white text on a dark background).
 */
object IconResources {
    @DrawableRes val defaultIcon = R.drawable.ic_empty_state
    @DrawableRes val lightIcon = R.drawable.ic_empty_state_light
}
