package app.util

// Позволяет использовать when как выражение, чтобы компилятор проверял полноту ветвей
val <T> T.exhaustive: T
    get() = this
