/*
 * Maps three Arial font styles to their .ttf file names.
 */
package app.data

enum class FontFile(val fileName: String) {
    ARIAL_BOLD("arial_bold.ttf"),
    ARIAL_REGULAR("arial_regular.ttf"),
    ARIAL_ITALIC("arial_italic.ttf")
}
