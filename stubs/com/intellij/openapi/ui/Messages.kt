// Stand-in for the IntelliJ Platform, which can't be had here: dialogs on the console.
package com.intellij.openapi.ui

interface InputValidator {
    fun checkInput(inputString: String?): Boolean

    fun canClose(inputString: String?): Boolean
}

object Messages {
    fun getQuestionIcon() = "?"

    fun showErrorDialog(message: String?, title: String) = System.err.println("$title: $message")

    /** Reads lines until the validator accepts one; null at the end of input, as Cancel. */
    fun showInputDialog(
        project: Any?, message: String, title: String, icon: String, initialValue: String, validator: InputValidator
    ): String? {
        println("$icon $title: $message")
        return generateSequence(::readlnOrNull).firstOrNull { validator.checkInput(it) && validator.canClose(it) }
    }
}
