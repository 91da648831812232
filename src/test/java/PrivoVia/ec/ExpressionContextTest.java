/*
 * Covers the shared expression context: evaluating expressions to text, reporting where an error
 * is and which token caused it through getLastError, resolving variables from attached project,
 * conversion and map objects, and managing messages with bodies, typed properties and attachments.
 * failing() holds the common pattern of expecting an ECException and returning the error the
 * context recorded. Each test builds an Engine before creating any context.
 */
package PrivoVia.ec;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExpressionContextTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs an expression that must fail and returns the context's last error. The thrown
     * ECException's message must equal that error's formatted string, so a caller can read the
     * failure from either place.
     */
    private static IExpressionError failing(SharedExpressionContext sec, String expr) {
        try {
            sec.execute(expr);
            fail("no error for " + expr);
        } catch (ECException e) {
            assertEquals(sec.getLastError().getFormatedErrorString(), e.getMessage());
        }
        assertTrue(sec.getLastError().isError());
        return sec.getLastError();
    }

    @Test
    public void executeGivesTheValueAsText() throws Exception {
        new Engine();
        SharedExpressionContext sec = new SharedExpressionContext();
        // Results come back as text, and multiplication binds before addition: 3 * 4 = 12, then 2
        // + 12 = 14.
        assertEquals("14", sec.execute("2 + 3 * 4"));
        // Division yields a fraction: -(1 + 4) is -5, and -5 / 2 gives -2.5.
        assertEquals("-2.5", sec.execute("-(1 + 4) / 2"));
        // Addition binds tighter than &, so 2 + 3 becomes 5 before it is appended to the joined
        // text, giving "a b5".
        assertEquals("a b5", sec.execute("\"a \" & \"b\" & 2 + 3"));
        assertFalse(sec.getLastError().isError());
    }

    @Test
    public void badExpressionSetsTheLastErrorUntilAGoodOne() throws Exception {
        new Engine();
        SharedExpressionContext sec = new SharedExpressionContext();
        IExpressionError err = failing(sec, "1 +\n  2 * NOPE");
        assertEquals(2, err.getErrorLineNumber());
        assertEquals(7, err.getErrorPosition());
        assertEquals("NOPE", err.getErrorToken());
        assertEquals("  2 * NOPE", err.getErrorLineString());
        // The parenthesis is never closed, so the error is reported just past the end of the
        // six-character text, at position 7, with an empty token.
        err = failing(sec, "(1 + 2");
        assertEquals(7, err.getErrorPosition());
        assertEquals("", err.getErrorToken());
        // A type mismatch, a division by zero and a stray parenthesis each report the offending
        // operator or symbol as the token.
        assertEquals("*", failing(sec, "\"x\" * 2").getErrorToken());
        assertEquals("/", failing(sec, "1 / 0").getErrorToken());
        assertEquals(")", failing(sec, "1 + )").getErrorToken());
        // A successful execute clears the error left by the earlier failures.
        assertEquals("3", sec.execute("1 + 2"));
        assertFalse(sec.getLastError().isError());
    }

    @Test
    public void attachedVariablesAreUsableUntilReset() throws Exception {
        new Engine();
        SharedExpressionContext sec = new SharedExpressionContext();
        Project project = new Project();
        project.getVariables().Add("P", "", "", "4");
        Conversion conversion = new Conversion();
        conversion.getGlobalVariables().Add("C", "", "", "5");
        // The conversion is saved to a temporary spec file so that the MapEngine has something to
        // load.
        String spec = new File(tmp.getRoot(), "map.cnv").getPath();
        conversion.Save(spec);
        MapEngine map = new MapEngine();
        sec.attach(project);
        sec.attach(conversion);
        // The map is attached before it loads, and M is added after that. Evaluation therefore
        // sees the map's variables as they stand when execute runs.
        sec.attach(map);
        map.Load(spec);
        map.getGlobalVariables().Add("M", "", "", "6");
        // P (4) from the project, C (5) and M (6) from the other attached objects all resolve, so
        // the sum is 15.
        assertEquals("15", sec.execute("P + C + M"));
        sec.createMessage();
        // reset drops the message that was created and detaches the sources, so P becomes an
        // unknown token.
        sec.reset();
        assertEquals(0, sec.getMessageCount());
        assertEquals("P", failing(sec, "P").getErrorToken());
    }

    @Test
    public void messagesKeepBodiesPropertiesAndAttachments() throws Exception {
        new Engine();
        SharedExpressionContext sec = new SharedExpressionContext();
        // Messages are indexed in creation order, so the second one is at index 1, and each
        // message gets its own generated name.
        IMessage m = sec.createMessage(), part = sec.createMessage();
        assertNotEquals(m.getName(), part.getName());
        assertEquals(part.getName(), sec.getMessage(1).getName());
        m.setBody("hello");
        assertFalse(m.isBodyBytes());
        assertEquals("hello", sec.getMessage(m.getName()).getBody());
        // Setting a byte body turns isBodyBytes on. The bytes come back unchanged, including 200,
        // which lies outside the signed byte range.
        m.setByteArrayBody(new byte[] {1, (byte) 200});
        assertTrue(m.isBodyBytes());
        assertArrayEquals(new byte[] {1, (byte) 200}, m.getByteArrayBody());
        m.setStringProperty("s", "v");
        m.setIntProperty("i", -7);
        m.setLongProperty("l", 1L << 40);
        m.setDoubleProperty("d", 0.1);
        m.setByteArrayProperty("b", new byte[] {9});
        assertEquals("v", m.getStringProperty("s"));
        assertEquals(-7, m.getIntProperty("i"));
        assertEquals(1L << 40, m.getLongProperty("l"));
        assertEquals(0.1, m.getDoubleProperty("d"), 0);
        assertArrayEquals(new byte[] {9}, m.getByteArrayProperty("b"));
        // The type code follows the setter that was used: string 1, int 2, long 3, double 4, bytes
        // 5, and 0 for a name that was never set.
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 0}, new int[] {m.getPropertyType("s"), m.getPropertyType("i"),
            m.getPropertyType("l"), m.getPropertyType("d"), m.getPropertyType("b"), m.getPropertyType("x")});
        // Names come back in sorted order, not in the order they were set.
        assertArrayEquals(new String[] {"b", "d", "i", "l", "s"}, m.getPropertyNames());
        m.clearProperties();
        assertEquals(0, m.getPropertyNames().length);
        m.setEncoding(3);
        assertEquals(3, m.getEncoding());
        assertTrue(m.addAttachment(part));
        // The attachment is looked up by its current name, so renaming it after it is attached is
        // visible through the parent.
        part.setName("part");
        assertEquals(1, m.getAttachmentCount());
        assertEquals("part", m.getAttachment(0).getName());
        assertNotNull(m.getAttachment("part"));
        m.removeAttachment("part");
        assertEquals(0, m.getAttachmentCount());
        m.addAttachment(part);
        m.removeAllAttachments();
        assertNull(m.getAttachment(0));
        // Renaming part to another message's name in the same context does not take effect, so it
        // stays "part". Setting part's body leaves m's byte body untouched.
        part.setName(m.getName());
        part.setBody("part body");
        assertEquals("part", part.getName());
        assertArrayEquals(new byte[] {1, (byte) 200}, m.getByteArrayBody());
        m.addAttachment(part);
        // Removing a message from the context also detaches it from the message that held it. A
        // second removal returns false.
        assertTrue(sec.removeMessage("part"));
        assertEquals(0, m.getAttachmentCount());
        assertFalse(sec.removeMessage("part"));
        assertEquals(1, sec.getMessageCount());
        sec.removeMessages();
        assertEquals(0, sec.getMessageCount());
    }

    @Test
    public void messageErrorsRaise() throws Exception {
        new Engine();
        SharedExpressionContext sec = new SharedExpressionContext();
        // other is created by a second, separate context.
        IMessage m = sec.createMessage(), other = new SharedExpressionContext().createMessage();
        other.setName("elsewhere");
        try {
            // Attaching a message from another context throws and leaves the attachment list
            // empty.
            m.addAttachment(other);
            fail("attached a message of another context");
        } catch (ECException e) {
            assertEquals(0, m.getAttachmentCount());
        }
        try {
            // m is not attached to itself, so removing it by name throws.
            m.removeAttachment(m.getName());
            fail("removed an attachment that is not attached");
        } catch (ECException e) {
        }
        try {
            sec.getMessage("elsewhere");
            fail("got a message of another context");
        } catch (ECException e) {
        }
        try {
            // Only one message exists, so index 1 is past the end and throws instead of returning
            // null.
            sec.getMessage(1);
            fail("got a message past the end");
        } catch (ECException e) {
        }
        try {
            // A negative encoding throws, and the encoding keeps its value of 0.
            m.setEncoding(-1);
            fail("took a negative encoding");
        } catch (ECException e) {
            assertEquals(0, m.getEncoding());
        }
    }
}
