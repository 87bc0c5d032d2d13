// Stand-in for the IntelliJ Platform, which can't be had here: files on the local disk.
package com.intellij.openapi.vfs

import java.io.File
import java.io.IOException

class VirtualFile(val file: File) {
    val isDirectory get() = file.isDirectory

    fun createChildDirectory(requestor: Any?, name: String) = create(name, File::mkdir)

    fun createChildData(requestor: Any?, name: String) = create(name, File::createNewFile)

    /**
     * Unlike the IntelliJ Platform, this stub needs no write action and ignores the requestor
     * argument.
     */
    private fun create(name: String, make: (File) -> Boolean): VirtualFile {
        val child = File(file, name)
        if (child.exists()) throw IOException("$child already exists")
        if (!make(child)) throw IOException("$child can't be created")
        return VirtualFile(child)
    }
}

object VirtualFileUtil {
    fun writeText(file: VirtualFile, text: String) = file.file.writeText(text)
}
