/*
 * Tests the conversion API end to end, using the engine's first source spoke type to read and
 * write line files in a temporary folder. Helper methods build a copying conversion, find options
 * by name and turn a whole conversion into text, so that save, load and LoadString round trips can
 * be compared as strings. Listeners record their events in a list, and the assertions check that
 * list in order.
 */
package PrivoVia.ec;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.*;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConversionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * engine() sets this once before the tests run, and most tests use it as both the source and
     * the target spoke type.
     */
    static String type;

    @BeforeClass
    public static void engine() throws Exception {
        // Index 0 picks the first type the engine reports; the tests assume that type reads and
        // writes line files and has a File prompt and a FieldSeparator option.
        type = new Engine().getSourceSpokeTypeNames(0);
    }

    /**
     * Records progress, error and load events as strings in the order they arrive; sort and
     * download progress are dropped, so they never appear in seen.
     */
    static class Events implements IConversionListener {
        final List<String> seen = new ArrayList<>();
        public void ConversionProgress(int rec, int read, int write) { seen.add("progress " + rec + " " + read + " " + write); }
        public void OnConversionError(int rec, int code, String msg) { seen.add("error " + msg); }
        public void SortProgress(int rec, int max) {}
        public void DownloadProgress(int read, int total) {}
        public void OnConversionLoading(String path) { seen.add("loading " + path); }
        public void OnConversionLoaded(boolean loaded) { seen.add("loaded " + loaded); }
    }

    /**
     * Writes n newline-terminated records, so lines(name, 3) gives r1, r2 and r3.
     */
    File lines(String name, int n) throws Exception {
        File f = tmp.newFile(name);
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++) b.append("r").append(i).append('\n');
        Files.writeString(f.toPath(), b);
        return f;
    }

    static List<String> read(File f) throws Exception {
        return Files.readAllLines(f.toPath());
    }

    /**
     * Points source item 0 and target item 0 at the given files with the shared type; the reject
     * target is left as it is.
     */
    Conversion copying(File src, File dst) throws Exception {
        Conversion c = new Conversion();
        ISource s = c.getSources().getItem(0);
        s.setSpokeTypeName(type);
        s.getConnectionInfo().setFile(src.getPath());
        ITarget t = c.getTargets().getItem(0);
        t.setSpokeTypeName(type);
        t.getConnectionInfo().setFile(dst.getPath());
        return c;
    }

    /**
     * Searches the options by name in order and returns null when no option has that name.
     */
    static IOption option(IOptions os, String name) {
        for (int i = 0; i < os.getCount(); i++)
            if (os.getItem(i).getName().equals(name)) return os.getItem(i);
        return null;
    }

    /**
     * Flattens one spoke's type, connection fields, options, filters, record limit and sample
     * settings into a single line, so two spokes compare equal only when all of these match.
     */
    static String spoke(String typeName, IConnectionInfo ci, IOptions os, IFilterExpressions fe, ISampleInfo si) {
        StringBuilder b = new StringBuilder(typeName).append(": ").append(ci.getConnectionString()).append('|')
            .append(ci.getFile()).append(ci.getDatabase()).append(ci.getServer()).append(ci.getUserId())
            .append(ci.getPassword()).append(ci.getTable()).append(ci.getQueryStatement()).append(ci.getBrowserTypeName())
            .append(ci.getBrowserFile()).append(ci.getBrowserRecordName()).append(ci.getExtra()).append('|');
        for (int i = 0; i < os.getCount(); i++) b.append(os.getItem(i).getName()).append('=').append(os.getItem(i).getValue()).append(',');
        for (int i = 0; i < fe.getCount(); i++) b.append(fe.getItem(i)).append(',');
        return b.append(fe.getRecordLimit()).append('|').append(si.getStart()).append(si.getCount()).append(si.getType()).append('\n').toString();
    }

    /**
     * Builds the fingerprint for the round-trip tests: header properties, modules, global
     * variables and the source, then for each target its spoke line, map expressions, update
     * fields and mode flags.
     */
    static String describe(Conversion c) {
        StringBuilder b = new StringBuilder(c.getName() + c.getAuthor() + c.getDescription() + c.getVersion() + c.getDateModified()
            + c.getDatasetConfigs() + c.getNullHandling() + c.getOverflowHandling() + c.getTruncationHandling()
            + c.getAutomaticMappingMethod() + c.getProgressMonitorFrequency() + '\n');
        for (int i = 0; i < c.getModuleCount(); i++) b.append(c.getModules(i)).append(',');
        IVariables v = c.getGlobalVariables();
        for (int i = 0; i < v.getCount(); i++) b.append(v.getName(i) + v.getType(i) + v.getDescription(i) + v.getValue(i)).append(',');
        ISource s = c.getSources().getItem(0);
        b.append(spoke(s.getSpokeTypeName(), s.getConnectionInfo(), s.getOptions(), s.getFilterExpressions(), s.getSampleInfo()));
        for (int k = 0; k < c.getTargets().getCount(); k++) {
            ITarget t = c.getTargets().getItem(k);
            b.append(spoke(t.getSpokeTypeName(), t.getConnectionInfo(), t.getOptions(), t.getFilterExpressions(), t.getSampleInfo()));
            IMapExpressions m = t.getMapExpressions();
            for (int i = 0; i < m.getCount(); i++) b.append(m.getItem(i)).append(',');
            for (int i = 0; i < t.getUpdateFieldCount(); i++) b.append(t.getUpdateFields(i)).append(',');
            b.append(t.getOutputMode()).append(t.getUpdateMode()).append(t.getLayoutMismatchOption()).append(t.getUpdateNullFields())
                .append(t.getUpdateAddMismatchRecords()).append(t.getUpdateReplaceFullRecord()).append('\n');
        }
        return b.toString();
    }

    @Test
    public void defineConversion() throws Exception {
        Conversion c = new Conversion();
        c.setName("orders");
        c.setAuthor("ann");
        assertEquals("orders", c.getName());
        assertEquals("ann", c.getAuthor());
        // Formats Date(0) in the default locale; the test expects getDateModified to report that
        // text parsed back to a Date and printed with Date.toString.
        String when = DateFormat.getDateTimeInstance().format(new Date(0));
        c.setDateModified(when);
        assertEquals(DateFormat.getDateTimeInstance().parse(when).toString(), c.getDateModified());

        // The modules go from a, b to c, b after setModules(0), and RemoveModule(1) leaves only c.
        c.AddModule("a.lib");
        c.AddModule("b.lib");
        c.setModules(0, "c.lib");
        c.RemoveModule(1);
        assertEquals(1, c.getModuleCount());
        assertEquals("c.lib", c.getModules(0));
        c.ClearModules();
        assertEquals(0, c.getModuleCount());

        ISource s = c.getSources().getItem(0);
        // The source has no connection requirements until a spoke type is set; once set, the first
        // requirement is a required File prompt.
        assertEquals(0, s.getConnectionRequirements().getCount());
        s.setSpokeTypeName(type);
        assertEquals(type, s.getSpokeTypeName());
        IConnectionRequirements r = s.getConnectionRequirements();
        assertTrue(r.getCount() > 0);
        assertEquals("File", r.getPrompt(0));
        assertTrue(r.getRequired(0));
        IConnectionInfo ci = s.getConnectionInfo();
        // Empty arguments are left out of the built string, as the expected value shows, and the
        // file part can also be read through getFile.
        ci.BuildConnectionString("srv", "db", "in.txt", "", "me", "pw", "");
        assertEquals("Server=srv;Database=db;File=in.txt;UserId=me;Password=pw", ci.getConnectionString());
        assertEquals("in.txt", ci.getFile());
        ci.setQueryStatement("q");
        assertEquals("q", ci.getQueryStatement());

        IOption sep = option(s.getOptions(), "FieldSeparator");
        assertEquals(",", sep.getDefaultValue());
        IOptionAllowableValues av = sep.getAllowableValues();
        assertTrue(av.getCount() > 1);
        // The test expects a value set through the source's options to show through the connection
        // info's options as well.
        sep.setValue(av.getValue(1));
        assertEquals(av.getValue(1), option(ci.getOptions(), "FieldSeparator").getValue());
        IOption len = option(s.getOptions(), "RecordLength");
        assertEquals("0", len.getMinValue());
        assertEquals("32767", len.getMaxValue());

        IFilterExpressions f = s.getFilterExpressions();
        // The position argument inserts before that index, so the list becomes a, then b a, then b
        // a c; setItem(1) gives b d c, and Remove(0) leaves d c.
        f.Add("a > 1", 0);
        f.Add("b > 2", 0);
        f.Add("c > 3", 2);
        f.setItem(1, "d > 4");
        f.Remove(0);
        assertEquals(Arrays.asList("d > 4", "c > 3"), Arrays.asList(f.getItem(0), f.getItem(1)));
        f.Clear();
        assertEquals(0, f.getCount());
        f.setRecordLimit(7);
        // A fresh filter wrapper sees the limit, so the setting lives in the native spoke and not
        // in the wrapper.
        assertEquals(7, s.getFilterExpressions().getRecordLimit());
        ISampleInfo si = s.getSampleInfo();
        si.setStart(2);
        si.setCount(5);
        assertEquals(5, s.getSampleInfo().getCount());

        ITargets ts = c.getTargets();
        assertEquals(2, ts.getCount());
        ITarget t = ts.getItem(0), rej = ts.getItem(1);
        rej.setSpokeTypeName(type);
        // Setting the type on the reject target leaves the main target's type empty, so the two
        // targets are set up separately.
        assertEquals("", t.getSpokeTypeName());
        IMapExpressions m = t.getMapExpressions();
        // setItemOfName adds an entry for a name not yet present; setItem(0) then overwrites the
        // first entry, id, so id reads Fields(3) and the count stays 2.
        m.setItemOfName("id", "Fields(1)");
        m.setItemOfName("name", "Fields(2)");
        m.setItem(0, "Fields(3)");
        assertEquals(2, m.getCount());
        assertEquals("Fields(3)", m.getItemOfName("id"));
        assertEquals("Fields(2)", m.getItem(1));
        t.AddUpdateField("id");
        t.AddUpdateField("name");
        assertEquals("name", t.getUpdateFields(1));
        t.ClearUpdateFields();
        assertEquals(0, t.getUpdateFieldCount());
        t.setUpdateMode(2);
        t.setUpdateNullFields(true);
        assertEquals(2, t.getUpdateMode());
        assertTrue(t.getUpdateNullFields());
    }

    @Test
    public void saveLoadAndLoadString() throws Exception {
        Conversion c = copying(new File("in.txt"), new File("out.txt"));
        // A name with a newline, a tab separator, an escaped tab in a map expression and a
        // semicolon and equals sign in Extra must all survive saving and loading unchanged.
        c.setName("two\nlines");
        c.setTruncationHandling(2);
        c.setProgressMonitorFrequency(10);
        c.AddModule("m.lib");
        c.getGlobalVariables().Add("v", "int", "a count", "3");
        ISource s = c.getSources().getItem(0);
        option(s.getOptions(), "FieldSeparator").setValue("\t");
        s.getFilterExpressions().Add("x = 1", 0);
        s.getFilterExpressions().setRecordLimit(4);
        s.getSampleInfo().setType(1);
        s.getConnectionInfo().setExtra("a=b;c");
        ITarget t = c.getTargets().getItem(0);
        t.getMapExpressions().setItemOfName("id", "Fields(1) & \"\\t\"");
        t.AddUpdateField("id");
        t.setOutputMode(1);
        t.setUpdateReplaceFullRecord(true);
        ITarget rej = c.getTargets().getItem(1);
        rej.setSpokeTypeName(type);
        rej.getConnectionInfo().setFile("bad.txt");
        File saved = new File(tmp.getRoot(), "c.cnv");
        c.Save(saved.getPath());

        Conversion loaded = new Conversion();
        Events ev = new Events();
        // The listener is added before Load so that it catches the loading and loaded events.
        loaded.addConversionListener(ev);
        loaded.Load(saved.getPath());
        assertEquals(describe(c), describe(loaded));
        assertEquals(Arrays.asList("loading " + saved.getPath(), "loaded true"), ev.seen);

        Conversion fromText = new Conversion();
        // Loading the saved file's text with LoadString must give the same description as loading
        // from the path.
        fromText.LoadString(Files.readString(saved.toPath()));
        assertEquals(describe(c), describe(fromText));
    }

    @Test
    public void runCopiesRecords() throws Exception {
        File out = new File(tmp.getRoot(), "out.txt"), bad = new File(tmp.getRoot(), "bad.txt");
        // Ten records are written; the sample starts at record 3 and takes 6, which is r3 to r8.
        // The target limit of 4 sends r3 to r6 to out.txt, and the test expects r7 and r8 in the
        // reject file.
        Conversion c = copying(lines("in.txt", 10), out);
        ISampleInfo si = c.getSources().getItem(0).getSampleInfo();
        si.setStart(3);
        si.setCount(6);
        ITarget t = c.getTargets().getItem(0);
        t.getFilterExpressions().setRecordLimit(4);
        ITarget rej = c.getTargets().getItem(1);
        rej.setSpokeTypeName(type);
        rej.getConnectionInfo().setFile(bad.getPath());
        c.setProgressMonitorFrequency(3);
        Events ev = new Events();
        c.addConversionListener(ev);
        c.Run();
        assertEquals(Arrays.asList("r3", "r4", "r5", "r6"), read(out));
        assertEquals(Arrays.asList("r7", "r8"), read(bad));
        // The expected counts are 8 read, 4 written, 2 rejected, 2 discarded and no errors.
        assertEquals(Arrays.asList(8, 4, 2, 2, 0), Arrays.asList(c.getReadCount(), c.getWriteCount(), c.getRejectCount(),
                c.getDiscardCount(), c.getErrorCount()));
        // With a frequency of 3, progress fires at records 3 and 6; only r3 has been written at
        // record 3, and four records have been written at record 6.
        assertEquals(Arrays.asList("progress 3 3 1", "progress 6 6 4"), ev.seen);

        IVariables v = c.getGlobalVariables();
        v.Add("total", "int", "", "1");
        v.setValue(0, "2");
        assertEquals("2", v.getValue(0));
        v.Remove("total");
        assertEquals(0, v.getCount());
        // After release, the native conversion returns null for its global variables.
        NConversion n = new NConversion();
        n.getGlobalVariables();
        n.release();
        assertNull(n.getGlobalVariables());
    }

    @Test
    public void abortStopsRunAndResetReleases() throws Exception {
        File out = new File(tmp.getRoot(), "out.txt");
        Conversion c = copying(lines("in.txt", 5), out);
        c.setProgressMonitorFrequency(1);
        // Progress fires on every record, so calling Abort at record 2 stops the run once r1 and
        // r2 are written.
        c.addConversionListener(new Events() {
            public void ConversionProgress(int rec, int read, int write) { if (rec == 2) c.Abort(); }
        });
        c.Run();
        assertEquals(Arrays.asList("r1", "r2"), read(out));
        assertEquals(2, c.getReadCount());
        // Reset clears the counters and the target's connection info.
        c.Reset();
        assertEquals(0, c.getReadCount());
        assertEquals("", c.getTargets().getItem(0).getConnectionInfo().getFile());
    }

    @Test
    public void runRules() throws Exception {
        File out = new File(tmp.getRoot(), "out.txt");
        // The existing line shows the effect of the output modes: mode 1 appends after old, and
        // mode 0 rewrites the file.
        Files.writeString(out.toPath(), "old\n");
        Conversion c = copying(lines("in.txt", 5), out);
        // A source limit of 2 stops reading after two records and discards nothing.
        c.getSources().getItem(0).getFilterExpressions().setRecordLimit(2);
        c.getTargets().getItem(0).setOutputMode(1);
        c.Run();
        assertEquals(Arrays.asList("old", "r1", "r2"), read(out));
        assertEquals(Arrays.asList(2, 0), Arrays.asList(c.getReadCount(), c.getDiscardCount()));
        c.getTargets().getItem(0).setOutputMode(0);
        c.Run();
        assertEquals(Arrays.asList("r1", "r2"), read(out));
    }

    @Test
    public void connectListsTablesAndDatabases() throws Exception {
        File in = lines("a.txt", 1);
        lines("b.txt", 1);
        // The target file is the temporary folder itself, so connecting the target lists both
        // a.txt and b.txt.
        Conversion c = copying(in, tmp.getRoot());
        ISource s = c.getSources().getItem(0);
        s.Connect();
        assertEquals(Arrays.asList(1, 1), Arrays.asList(s.getTableCount(), s.getDatabaseCount()));
        assertEquals("a.txt", s.getTables(0));
        // For the source, the single database is the folder that holds the file, and the single
        // table is the file's name.
        assertEquals(tmp.getRoot().getPath(), s.getDatabases(0));
        ITarget t = c.getTargets().getItem(0);
        t.Connect();
        assertEquals(Arrays.asList("a.txt", "b.txt"), Arrays.asList(t.getTables(0), t.getTables(1)));
        t.Disconnect();
        assertEquals(0, t.getTableCount());

        // The source supports code 1 but not 2; the typed target supports code 2 and mode 1 but
        // not mode 2; the untyped reject target lacks code 2.
        assertTrue(s.Supports(1));
        assertFalse(s.Supports(2));
        assertTrue(t.Supports(2));
        assertTrue(t.SupportsMode(1));
        assertFalse(t.SupportsMode(2));
        assertFalse(c.getTargets().getItem(1).Supports(2));

        s.getConnectionInfo().setFile(new File(tmp.getRoot(), "none.txt").getPath());
        assertThrows(ECException.class, s::Connect);
    }

    @Test
    public void transaction() throws Exception {
        // A full cycle of start, prepare, commit and end, then a second start with rollback; none
        // of these calls may raise.
        ITransaction tx = copying(new File("in.txt"), new File("out.txt")).getTransaction();
        tx.Start();
        tx.Prepare();
        tx.Commit();
        tx.End();
        tx.Start();
        tx.Rollback();
        tx.End();
    }

    @Test
    public void transactionErrors() throws Exception {
        Conversion c = new Conversion();
        // A transaction cannot be made until the target has a spoke type.
        assertThrows(ECException.class, c::getTransaction);
        c.getTargets().getItem(0).setSpokeTypeName(type);
        c.getTargets().getItem(0).getConnectionInfo().setFile("out.txt");
        ITransaction tx = c.getTransaction();
        // Commit, Prepare and Rollback raise before Start, and so does a second Start; once
        // committed, the transaction rejects another Commit.
        assertThrows(ECException.class, tx::Commit);
        assertThrows(ECException.class, tx::Prepare);
        assertThrows(ECException.class, tx::Rollback);
        tx.Start();
        assertThrows(ECException.class, tx::Start);
        tx.Commit();
        assertThrows(ECException.class, tx::Commit);
    }

    @Test
    public void mapEngine() throws Exception {
        File out = new File(tmp.getRoot(), "out.txt"), saved = new File(tmp.getRoot(), "m.cnv");
        Conversion c = copying(lines("in.txt", 3), out);
        c.setTruncationHandling(1);
        c.getGlobalVariables().Add("v", "", "", "x");
        c.Save(saved.getPath());

        MapEngine me = new MapEngine();
        Events ev = new Events();
        me.addConversionListener(ev);
        // These settings are made before Load; the test expects null handling 2 to survive the
        // load, while truncation handling 1 comes from the file.
        me.setProgressMonitorFrequency(1);
        me.setProfiling(true);
        me.setProfileMask(3);
        me.setNullHandling(2);
        me.Load(saved.getPath());
        assertEquals(1, me.getTruncationHandling());
        me.setOverflowHandling(3);
        assertEquals(Arrays.asList(2, 3), Arrays.asList(me.getNullHandling(), me.getOverflowHandling()));
        assertTrue(me.isProfiling());
        assertEquals(3, me.getProfileMask());
        me.Run();
        assertEquals(Arrays.asList("r1", "r2", "r3"), read(out));
        // A frequency of 1 gives one progress event per record, each with equal read and write
        // counts.
        assertEquals(Arrays.asList("loading " + saved.getPath(), "loaded true", "progress 1 1 1", "progress 2 2 2",
                "progress 3 3 3"), ev.seen);
        IVariables v = me.getGlobalVariables();
        assertEquals("x", v.getValue(0));
        v.Add("w", "", "", "y");
        assertEquals(2, v.getCount());
        me.getMessageLog().setMessageTypeMask(3);
        // The test expects the engine's mask to stay 3 after another conversion sets its own mask
        // to 1, and after the reload.
        new Conversion().getMessageLog().setMessageTypeMask(1);
        c.getGlobalVariables().Add("Aisle", "", "", "7");
        File b = new File(tmp.getRoot(), "b.cnv");
        c.Save(b.getPath());
        // The reload keeps the overflow setting of 3 and takes the variables from the file, so
        // index 1 holds Aisle's value of 7.
        me.Load(b.getPath());
        assertEquals(3, me.getMessageLog().getMessageTypeMask());
        assertEquals(3, me.getOverflowHandling());
        assertEquals("7", me.getGlobalVariables().getValue(1));
        // release may be called twice; afterwards getNullHandling reports -1.
        me.release();
        me.release();
        assertEquals(-1, me.getNullHandling());
    }

    @Test
    public void logManagers() throws Exception {
        File log = new File(tmp.getRoot(), "log.txt");
        Conversion lc = new Conversion();
        ILogManager cl = lc.getMessageLog();
        cl.setFileName(log.getPath());
        cl.setMessageTypeMask(3);
        File saved = new File(tmp.getRoot(), "l.cnv");
        lc.Save(saved.getPath());
        // Save writes the log file and the mask as log= and logmask= lines.
        assertTrue(read(saved).containsAll(Arrays.asList("log=" + log.getPath(), "logmask=3")));
        cl.LogMessage(1, "disk full");
        // A type 1 message is written as its type in brackets followed by the text, and it becomes
        // the last error message.
        assertEquals(Arrays.asList("[1] disk full"), read(log));
        assertEquals("disk full", cl.getLastErrorMessage());

        // A new Project's log reports the same file and mask; its type 2 message falls within mask
        // 3 and adds a second line.
        ILogManager pl = new Project().getMessageLog();
        assertEquals(log.getPath(), pl.getFileName());
        assertEquals(3, pl.getMessageTypeMask());
        pl.LogMessage(2, "slow");
        assertEquals(2, read(log).size());
        pl.ClearLog();
        assertEquals(0, log.length());

        File other = new File(tmp.getRoot(), "other.txt");
        MapEngine me = new MapEngine();
        me.getMessageLog().setFileName(other.getPath());
        // Setting the file through a MapEngine's log also changes the file that the conversion's
        // log reports.
        assertEquals(other.getPath(), cl.getFileName());
        Conversion c = copying(new File(tmp.getRoot(), "none.txt"), new File(tmp.getRoot(), "out.txt"));
        // A failed run writes exactly one line to the new log file and sets the last error
        // message.
        assertThrows(ECException.class, c::Run);
        assertTrue(me.getMessageLog().getLastErrorMessage().startsWith("Cannot open source file"));
        assertEquals(1, read(other).size());
    }

    @Test
    public void messageOutsideMaskIsNotLogged() throws Exception {
        File log = new File(tmp.getRoot(), "log.txt");
        ILogManager l = new Conversion().getMessageLog();
        l.setFileName(log.getPath());
        l.setMessageTypeMask(1);
        l.LogMessage(1, "first");
        l.LogMessage(2, "warning");
        // Mask 1 shares no bit with type 2 or with 4 | 2, which is 6, so only the type 1 message
        // is written.
        l.LogMessage(4 | 2, "second");
        assertEquals(Arrays.asList("[1] first"), read(log));
        assertEquals("first", l.getLastErrorMessage());
    }

    @Test
    public void badIndexUnknownNameOrDuplicateRaises() throws Exception {
        Conversion c = new Conversion();
        c.AddModule("m");
        // A duplicate module, bad module indexes, an unknown type, filter edits at indexes the
        // empty list lacks, a negative limit, a map edit with no expressions and a duplicate
        // update field each raise.
        assertThrows(ECException.class, () -> c.AddModule("m"));
        assertThrows(ECException.class, () -> c.RemoveModule(1));
        assertThrows(ECException.class, () -> c.setModules(-1, "x"));
        ISource s = c.getSources().getItem(0);
        assertThrows(ECException.class, () -> s.setSpokeTypeName("No such type"));
        IFilterExpressions f = s.getFilterExpressions();
        assertThrows(ECException.class, () -> f.Add("x", 1));
        assertThrows(ECException.class, () -> f.Remove(0));
        assertThrows(ECException.class, () -> f.setItem(0, "x"));
        assertThrows(ECException.class, () -> f.setRecordLimit(-1));
        ITarget t = c.getTargets().getItem(0);
        assertThrows(ECException.class, () -> t.getMapExpressions().setItem(0, "x"));
        t.AddUpdateField("id");
        assertThrows(ECException.class, () -> t.AddUpdateField("id"));
        // Reads are lenient: an out-of-range module index returns an empty string, and target
        // index 2 returns null because NTargets checks the index against getCount.
        assertEquals("", c.getModules(5));
        assertNull(c.getTargets().getItem(2));
    }

    @Test
    public void missingSourceOrFileRaises() throws Exception {
        Conversion c = copying(new File(tmp.getRoot(), "none.txt"), new File(tmp.getRoot(), "out.txt"));
        Events ev = new Events();
        c.addConversionListener(ev);
        // The failed run reaches the listener as a single error event that carries the exception's
        // message, and the error count becomes 1.
        ECException e = assertThrows(ECException.class, c::Run);
        assertEquals(Arrays.asList("error " + e.getMessage()), ev.seen);
        assertEquals(1, c.getErrorCount());
        ev.seen.clear();
        assertThrows(ECException.class, () -> c.Load(new File(tmp.getRoot(), "none.cnv").getPath()));
        // A failed Load still reports loading first, then loaded false as the second event.
        assertEquals("loaded false", ev.seen.get(1));
        // Text that is not a conversion and a missing file given to MapEngine both raise.
        assertThrows(ECException.class, () -> c.LoadString("not a conversion"));
        assertThrows(ECException.class, () -> new MapEngine().Load("none.cnv"));
    }
}
