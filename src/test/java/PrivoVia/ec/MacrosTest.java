/*
 * Covers Macros: creating user and in-memory macros, expanding $(NAME) references, reading
 * environment macros, loading NAME=value files, and resolving several macro files in one call.
 * Macro files are written to a temporary folder that each test gets afresh.
 */
package PrivoVia.ec;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MacrosTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text with the platform default charset to a new temporary file and returns its
     * path.
     */
    private String write(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes());
        return f.getPath();
    }

    @Test
    public void createExpandAndDeleteMacros() throws Exception {
        new Engine();
        Macros macros = new Macros();
        // before counts the macros that already exist at construction, such as environment macros
        // like PATH.
        int before = macros.getCount();
        IMacro dir = macros.createMacro("DIR", "/data", "input folder");
        IMacro run = macros.createInMemoryMacro("RUN");
        assertEquals(before + 2, macros.getCount());
        assertTrue(Arrays.asList(macros.getMacroArray()).contains("RUN"));
        assertSame(dir, macros.getMacro("DIR"));
        assertEquals("/data", dir.getValue());
        assertEquals("input folder", dir.getDescription());
        assertTrue(dir.isUserDefined() && run.isUserDefined() && !dir.isEnvironmentMacro());
        assertTrue(run.setValue("7"));
        // Creating a macro under an existing name returns the same object and changes its value to
        // /in.
        assertSame(dir, macros.createMacro("DIR", "/in", ""));
        assertEquals("/in/7", macros.expandMacros("$(DIR)/$(RUN)"));
        IMacro path = macros.getMacro("PATH");
        // Environment variables appear as reserved macros whose value equals the process
        // environment value.
        assertTrue(path.isEnvironmentMacro() && path.isReserved());
        assertEquals(System.getenv("PATH"), path.getValue());
        assertTrue(macros.deleteMacro("DIR"));
        assertNull(macros.getMacro("DIR"));
        assertEquals(before + 1, macros.getCount());
    }

    @Test
    public void unknownMacrosAreLeftAlone() throws Exception {
        new Engine();
        Macros macros = new Macros();
        assertNull(macros.getMacro("NO_SUCH"));
        assertFalse(macros.deleteMacro("NO_SUCH"));
        // hasMacros only needs a "$(" opener. expandMacros leaves unknown names and unclosed
        // references exactly as written.
        assertTrue(macros.hasMacros("a$(NO_SUCH"));
        assertEquals("$(NO_SUCH)/$(x", macros.expandMacros("$(NO_SUCH)/$(x"));
    }

    @Test
    public void loadMacroFileAndResolveMacroSets() throws Exception {
        new Engine();
        Macros macros = new Macros();
        macros.createMacro("OLD", "1", "");
        // Each line is split at its first '=', so A2 gets "y=z". A line with no '=' is skipped,
        // and CRLF line endings are accepted.
        String a = write("a.set", "A1=x\r\nA2=y=z\nnot a macro\n");
        String b = write("b.set", "B1=$(A1)\n");
        assertTrue(macros.loadMacroFile(a, false));
        assertEquals("y=z", macros.getMacro("A2").getValue());
        assertNotNull(macros.getMacro("OLD"));
        // true replaces every earlier macro with the file's macros, while false adds to them.
        assertTrue(macros.loadMacroFile(b, true));
        assertNull(macros.getMacro("OLD"));
        assertNull(macros.getMacro("A1"));
        // A missing file returns false and leaves the existing macros in place.
        assertFalse(macros.loadMacroFile(new File(tmp.getRoot(), "none").getPath(), true));
        assertNotNull(macros.getMacro("B1"));
        // Both files are loaded, so A1 from a.set and C1 from c.set expand afterwards.
        macros.resolveMacros(Arrays.asList(a, write("c.set", "C1=3\n")));
        assertEquals("x/3", macros.expandMacros("$(A1)/$(C1)"));
        assertTrue(macros.getMacro("C1").isUserDefined());
    }
}
