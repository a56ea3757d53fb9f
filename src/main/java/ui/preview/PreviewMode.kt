/*
 * Two preview kinds, image or command, with no data attached.
 */
package ui.preview

enum class PreviewMode {
    Image,
    Command
}
