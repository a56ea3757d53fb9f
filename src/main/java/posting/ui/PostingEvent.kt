/*
 * Screen actions that PostingFragment reads from its view model's state and turns into navigation
 * or a message.
 */
package posting.ui

import posting2.Posting

sealed class PostingEvent {
    data class ShowProductScreen(val posting: Posting) : PostingEvent()
    data class ShowMessage(val messageResId: Int) : PostingEvent()
    object NavigateHome : PostingEvent()
}
