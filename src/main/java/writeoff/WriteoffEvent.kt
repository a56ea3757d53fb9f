package writeoff

/**
 * One-shot events of the write-off list: open a write-off, show a message, or (Empty) go on to
 * create a new write-off.
 */
sealed class WriteoffEvent {
    data class ShowWriteoffScreen(val writeOffId: String) : WriteoffEvent()
    data class ShowMessage(val messageResId: Int) : WriteoffEvent()
    object Empty : WriteoffEvent()
}
