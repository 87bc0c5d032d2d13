// Stand-in for the IntelliJ Platform, which can't be had here: performs the action that plugin.xml
// names on the directory given as the argument.
package com.intellij.idea

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.vfs.VirtualFile
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

fun main(args: Array<String>) {
    val descriptor = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(AnAction::class.java.getResourceAsStream("/META-INF/plugin.xml"))
    val action = descriptor.getElementsByTagName("action").item(0) as Element
    val plugin = Class.forName(action.getAttribute("class")).getDeclaredConstructor().newInstance() as AnAction
    val data = args.firstOrNull()
        ?.let { mapOf<DataKey<*>, Any>(CommonDataKeys.VIRTUAL_FILE to VirtualFile(File(it))) }.orEmpty()
    plugin.actionPerformed(AnActionEvent(null, data))
}
