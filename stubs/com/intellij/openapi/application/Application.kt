// Stand-in for the IntelliJ Platform, which can't be had here: only what the plug-in calls.
package com.intellij.openapi.application

object Application {
    fun runWriteAction(action: () -> Unit) = action()
}

object ApplicationManager {
    fun getApplication() = Application
}
