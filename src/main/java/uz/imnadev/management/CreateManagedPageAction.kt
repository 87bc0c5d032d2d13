/*
 * Scaffolds a Dart page folder from the IDE: the action takes the selected directory, asks for a
 * page name, then creates a page directory with a management subdirectory and three Dart files.
 * actionPerformed does the checks and the prompt, and any failure there ends the action with an
 * error dialog. createManagedPageStructure does all file-system changes inside one write action
 * and fills the files with text from FileContents.
 */
package uz.imnadev.management

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.ui.InputValidator
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileUtil

class CreateManagedPageAction : AnAction() {

    override fun actionPerformed(e: AnActionEvent) {
        val directory: VirtualFile = e.getData(CommonDataKeys.VIRTUAL_FILE) ?: run {
            Messages.showErrorDialog("No valid directory selected.", "Error")
            return
        }
        // A selected plain file, not a folder, is rejected the same way as no selection.
        if (directory.isDirectory.not()) {
            Messages.showErrorDialog("No valid directory selected.", "Error")
            return
        }

        // The OK button stays disabled while the input is null or blank.
        val pageNameValidator = object : InputValidator {
            override fun checkInput(inputString: String?): Boolean {
                return inputString != null && inputString.isNotBlank()
            }

            override fun canClose(inputString: String?): Boolean = true
        }
        // A null result means the dialog was cancelled, so cancelling also shows the empty-name
        // error.
        val pageName = Messages.showInputDialog(
            e.project,
            "Enter the page name:",
            "Create Managed Page",
            Messages.getQuestionIcon(),
            "",
            pageNameValidator
        )?.takeIf { it.isNotBlank() } ?: run {
            Messages.showErrorDialog("Page name cannot be empty.", "Error")
            return
        }

        // Any exception from creating or writing the files is shown as a dialog with its message
        // instead of being thrown.
        try {
            createManagedPageStructure(directory, pageName.trim())
        } catch (exception: Exception) {
            Messages.showErrorDialog(exception.message, "Error")
        }
    }

    private fun createManagedPageStructure(directory: VirtualFile, name: String) {
        // Virtual file system changes must run inside a write action.
        ApplicationManager.getApplication().runWriteAction {
            // For "user_profile" this yields user_profile/management/user_profile_management.dart,
            // user_profile/management/user_profile_manager.dart and
            // user_profile/user_profile_page.dart.
            val pageDirectory = directory.createChildDirectory(null, name)
            val managementDirectory = pageDirectory.createChildDirectory(null, "management")

            val managementFile = managementDirectory.createChildData(null, name + "_management.dart")
            val managerFile = managementDirectory.createChildData(null, name + "_manager.dart")
            val pageFile = pageDirectory.createChildData(null, name + "_page.dart")

            // Inside apply, management, manager and page refer to this FileContents instance's
            // text.
            FileContents(name).apply {
                VirtualFileUtil.writeText(managementFile, management)
                VirtualFileUtil.writeText(managerFile, manager)
                VirtualFileUtil.writeText(pageFile, page)
            }
        }
    }
}
