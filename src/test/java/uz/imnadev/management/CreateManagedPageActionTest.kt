/*
 * Runs the plug-in's page action end to end against a temporary folder: `perform` feeds typed
 * lines to standard input, passes the folder as the first argument to `main`, and captures
 * whatever `main` prints to standard error. `main` reads the action class from plugin.xml and runs
 * it on a file built from that argument. One test checks the three generated Dart files. Another
 * calls `FileContents` directly to check the class prefix. The rest check the errors printed and
 * that an existing page is left as it was.
 */
package uz.imnadev.management

import com.intellij.idea.main
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CreateManagedPageActionTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** Performs the action as the IDE does, with [input] typed at the prompt; returns the errors shown. */
    private fun perform(input: String, vararg args: String): String {
        val errors = ByteArrayOutputStream()
        val standardError = System.err
        System.setIn(input.byteInputStream())
        System.setErr(PrintStream(errors, true))
        try {
            // With no argument, the event carries no file at all.
            main(arrayOf(*args))
        } finally {
            // Standard error is restored even when the action throws, so later tests print
            // normally again.
            System.setErr(standardError)
        }
        // `trim` drops the line break that `println` adds after the error.
        return errors.toString().trim()
    }

    /**
     * Generated files are expected in a folder named after the page, inside the selected
     * directory.
     */
    private fun read(path: String) = File(folder.root, "user_profile/$path").readText()

    @Test
    fun createsThePageAfterPassingOverBlankLines() {
        // Leading blank lines are expected to be passed over and the spaces around the name
        // trimmed, so " user_profile " gives the prefix `UserProfile`.
        assertEquals("", perform("\n  \n user_profile \n", folder.root.path))
        val page = read("user_profile_page.dart")
        assertTrue(page.contains("import 'management/user_profile_management.dart';"))
        assertTrue(page.contains("import 'management/user_profile_manager.dart';"))
        assertTrue(page.contains("class UserProfilePage extends Managed<UserProfileManager, UserProfileState, UserProfileEffect>"))
        val management = read("management/user_profile_management.dart")
        assertTrue(management.contains("part 'user_profile_management.freezed.dart';"))
        assertTrue(management.contains("class UserProfileState with _\$UserProfileState {"))
        assertTrue(management.contains("class UserProfileEffect with _\$UserProfileEffect {"))
        val manager = read("management/user_profile_manager.dart")
        assertTrue(manager.contains("import 'user_profile_management.dart';"))
        assertTrue(manager.contains("class UserProfileManager extends Manager<UserProfileState, UserProfileEffect>"))
    }

    @Test
    fun classPrefixDropsRepeatedUnderscores() {
        // "user__profile" must give the same `UserProfileManager` name as "user_profile".
        assertTrue(FileContents("user__profile").manager.contains("class UserProfileManager "))
    }

    @Test
    fun refusesWithoutADirectoryOrAName() {
        val file = folder.newFile("notes.txt").path
        assertEquals("Error: No valid directory selected.", perform("home\n"))
        // A path to a regular file is refused in the same way as no path at all.
        assertEquals("Error: No valid directory selected.", perform("home\n", file))
        // Input made only of spaces ends in the empty-name error.
        assertEquals("Error: Page name cannot be empty.", perform(" \n", folder.root.path))
    }

    @Test
    fun refusesAPageThatExists() {
        val page = File(folder.newFolder("home"), "home_page.dart").apply { writeText("kept") }
        assertTrue(perform("home\n", folder.root.path).startsWith("Error: "))
        // The existing page must keep its contents, so nothing may be overwritten before the
        // error.
        assertEquals("kept", page.readText())
    }
}
