/*
 * Checks that an Engine keeps the initialization file name it was given and reports source and
 * target spoke type names by index, with every index below the count giving a non-empty name.
 */
package PrivoVia.ec;

import static org.junit.Assert.*;

import org.junit.Test;

public class EngineTest {
    @Test
    public void settingsAndSpokeTypes() throws Exception {
        Engine engine = new Engine();
        engine.setInitializationFile("engine.xml");
        assertEquals("engine.xml", engine.getInitializationFile());
        int sources = engine.getSourceSpokeTypeCount();
        assertTrue(sources > 0);
        for (int i = 0; i < sources; i++)
            assertNotEquals("", engine.getSourceSpokeTypeNames(i));
        // An index equal to the count is one past the end, and it yields an empty name instead of
        // throwing.
        assertEquals("", engine.getSourceSpokeTypeNames(sources));
        int targets = engine.getTargetSpokeTypeCount();
        assertTrue(targets > 0);
        assertNotEquals("", engine.getTargetSpokeTypeNames(targets - 1));
        assertEquals("", engine.getTargetSpokeTypeNames(targets));
    }
}
