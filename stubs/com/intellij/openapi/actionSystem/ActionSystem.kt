// Stand-in for the IntelliJ Platform, which can't be had here: only what the plug-in calls.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.vfs.VirtualFile

abstract class AnAction {
    abstract fun actionPerformed(e: AnActionEvent)
}

class DataKey<T>

object CommonDataKeys {
    val VIRTUAL_FILE = DataKey<VirtualFile>()
}

class AnActionEvent(val project: Any?, private val data: Map<DataKey<*>, Any>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: DataKey<T>): T? = data[key] as T?
}
