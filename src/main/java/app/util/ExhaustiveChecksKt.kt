package app.util

// Позволяет использовать when как выражение, чтобы компилятор проверял полноту ветвей
val <T> T.checkAllMatched: T
    get() = this
