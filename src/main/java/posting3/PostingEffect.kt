/*
 * One-shot UI effects: close the screen or show an error.
 */
package posting3

import app.data.ErrorMessage

sealed class PostingEffect {

    object Close : PostingEffect()

    data class ShowErrorMessage(val errorMessage: ErrorMessage) : PostingEffect()
}
