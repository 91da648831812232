/*
 * Exercises Project from end to end: adding steps of each type code, saving to and loading from a
 * folder, validating, and running with a listener that logs every event as a line of text.
 * define() and check() form a pair: define sets a value on every kind of step, session, variable
 * and annotation, and check asserts that each value is still there after a save and load.
 * conversion() writes a small record file and spec so that conversion and project steps can really
 * run. Every test shares one Engine created before the class runs.
 */
package PrivoVia.ec;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Created once by the BeforeClass method, and read by conversion() for spoke type names.
     */
    static Engine engine;

    @BeforeClass public static void engine() throws Exception { engine = new Engine(); }

    /**
     * Logs each event as a line of text so tests can compare order and counts. onResult runs right
     * after each step result is logged, which lets a test act in the middle of a run.
     */
    static class Events implements IProjectListenerExt {
        final List<String> log = new ArrayList<>();
        Runnable onResult = () -> {};
        public void ProjectProgress(String s, String item, int n, int pct) { log.add("progress " + s + " " + item + " " + pct); }
        public void OnProjectError(String item, String msg, int n) { log.add("error " + item); }
        public void ProjectStatus(String name, String status) { log.add("status " + name + " " + status); }
        public void ProjectStepResult(String s, String st, int rc, String msg, int e, int r, int out) {
            log.add("result " + s + " " + st + " " + msg + " " + out);
            onResult.run();
        }
        public void ConversionStepProgress(int rec, int r, int w) { log.add("conversion progress"); }
        public void OnConversionStepError(int rec, int n, String msg) { }
        public void OnConversionStepConversionLoading(String path) { }
        public void OnConversionStepConversionLoaded(boolean ok) { }
        public void OnProjectStepProjectLoading(String path) { }
        public void OnProjectStepProjectLoaded(boolean ok) { }
        public void ConversionStepProgress(String s, int rec, int r, int w) { log.add("conversion progress " + s + " " + w); }
        public void OnConversionStepError(String s, int rec, int n, String msg) { log.add("conversion error " + s); }
        public void OnConversionStepConversionLoading(String s, String path) { log.add("loading " + s + " " + path); }
        public void OnConversionStepConversionLoaded(String s, boolean ok) { log.add("loaded " + s + " " + ok); }
        public void OnProjectStepProjectLoading(String s, String path) { }
        public void OnProjectStepProjectLoaded(String s, boolean ok) { log.add("project loaded " + s + " " + ok); }
        /**
         * Prefix match, so "conversion progress" also counts the longer lines that carry a step
         * name.
         */
        long count(String prefix) { return log.stream().filter(l -> l.startsWith(prefix)).count(); }
    }

    /**
     * Builds a conversion spec whose input file holds the given number of one-line records. It
     * uses the first source spoke type for both sides and writes the output beside the input with
     * ".out" appended. With progress frequency 1, one progress event arrives per record, as the
     * run test counts.
     */
    private String conversion(int records) throws Exception {
        File in = tmp.newFile(), spec = tmp.newFile();
        Files.write(in.toPath(), "r\n".repeat(records).getBytes());
        String type = engine.getSourceSpokeTypeNames(0);
        Conversion c = new Conversion();
        c.setProgressMonitorFrequency(1);
        c.getSources().getItem(0).setSpokeTypeName(type);
        c.getSources().getItem(0).getConnectionInfo().setFile(in.getPath());
        c.getTargets().getItem(0).setSpokeTypeName(type);
        c.getTargets().getItem(0).getConnectionInfo().setFile(in.getPath() + ".out");
        c.Save(spec.getPath());
        return spec.getPath();
    }

    @Test
    public void addGetAndRemoveStepsOfEveryType() throws Exception {
        Project p = new Project();
        // The position in this array is the type code passed to AddStep: codes 0 to 2 all create
        // an ExpressionStep, and codes 9 and 10 both create a MessageStep.
        Class<?>[] kinds = {ExpressionStep.class, ExpressionStep.class, ExpressionStep.class, ApplicationStep.class,
            DecisionStep.class, SqlStep.class, DtsStep.class, ConversionStep.class, ProjectStep.class,
            MessageStep.class, MessageStep.class, DocValidatorStep.class};
        for (int t = 0; t < kinds.length; t++)
            assertSame(kinds[t], p.AddStep("s" + t, t).getClass());
        assertEquals(12, p.getStepCount());
        assertEquals("s11", p.getStep(11).getName());
        // An index past the last step returns null instead of throwing.
        assertNull(p.getStep(12));
        assertEquals(8, p.getStepOfName("s8").getType());
        // Removing a step shifts the later ones down, so s4 moves from index 4 to index 3.
        p.RemoveStep("s3");
        assertEquals(11, p.getStepCount());
        assertNull(p.getStepOfName("s3"));
        assertEquals("s4", p.getStep(3).getName());
        // A duplicate name is rejected both when adding a step and when renaming one, and the
        // project is left unchanged.
        try { p.AddStep("s4", 0); fail(); } catch (ECException e) { assertEquals(11, p.getStepCount()); }
        try { p.getStep(0).setName("s5"); fail(); } catch (ECException e) { assertEquals("s0", p.getStep(0).getName()); }
    }

    // A project with every kind of step, property, part and session; check() reads it all back.
    private Project define(String spec) throws Exception {
        // Builds one fully populated project; the spec argument becomes the conversion step's spec
        // file.
        Project p = new Project();
        p.setName("Nightly");
        p.setAuthor("ann");
        p.setDescription("two\tlines\nof text");
        p.setBreakOnError(true);
        ResMgrSession rm = new ResMgrSession();
        rm.setName("db");
        rm.setResourceManager("sales");
        p.getSessions().Add(rm);
        QueueSession qs = new QueueSession();
        qs.setName("mq");
        qs.setQueueManager("qm1");
        qs.getOptions().getItem(0).setValue("false");
        p.getQueueSessions().Add(qs);
        p.getVariables().Add("Who", "string", "greeted", "world");
        p.getAnnotations().Add("project note");
        ExpressionStep ex = (ExpressionStep) p.AddStep("expr", 1);
        ex.setExpression("Who");
        ex.setOverrideExprFile("e.txt");
        ex.getVariables().Add("Local", "int", "", "4");
        ex.getAnnotations().Add("step note");
        ApplicationStep app = (ApplicationStep) p.AddStep("app", 3);
        app.setCommandLine("run -x");
        app.setWorkingDirectory("/w");
        app.setWindowState(2);
        ((DecisionStep) p.AddStep("dec", 4)).setExpression("Who");
        SqlStep sql = (SqlStep) p.AddStep("sql", 5);
        sql.setQueryStatement("select 1");
        sql.setOverrideSqlFile("q.sql");
        sql.setResMgrSession(rm);
        DtsStep dts = (DtsStep) p.AddStep("dts", 6);
        dts.setPackageName("pkg");
        dts.setPackageLocation(1);
        dts.setServerPassword("pw");
        ConversionStep cs = (ConversionStep) p.AddStep("conv", 7);
        cs.setSpecFile(spec);
        cs.setMapFile("m.map");
        cs.setConversionName("c1");
        cs.setExportOverrides(true);
        // Of the override slots, only (1, 0) gets the session, so check() finds (0, 0) null.
        cs.setResMgrSession(1, 0, rm);
        cs.setUseFilterOverride(0, 0, true);
        cs.setUseSampleOverride(1, 0, true);
        // The filter limit of 25 goes in slot (0, 0) and the sample start of 7 in slot (1, 0).
        // check() expects the slots left unset to read 0 or false.
        cs.getFilterOverride(0, 0).setRecordLimit(25);
        cs.getSampleOverride(1, 0).setStart(7);
        ProjectStep ps = (ProjectStep) p.AddStep("sub", 8);
        ps.setSpecFile("sub.prj");
        ps.setProjectName("Sub");
        ps.setTransactional(true);
        MessageStep ms = (MessageStep) p.AddStep("send", 9);
        ms.setQueueSession(qs);
        ms.setMessageName("m1");
        ms.setQueueName("in");
        DocValidatorStep dv = (DocValidatorStep) p.AddStep("valid", 11);
        // The last installed validator is chosen, so the value saved depends only on what the
        // runtime lists.
        dv.setValidatorType(dv.getInstalledValidator(dv.getInstalledValidatorCount() - 1));
        dv.setConnectInfo("cs");
        // Option 1 is set to its second allowable value, so that value must exist.
        dv.getOptions().getItem(1).setValue(dv.getOptions().getItem(1).getAllowableValues().getValue(1));
        // app becomes a predecessor of valid with condition code 2. validate() later removes app
        // to break this link.
        dv.getPredecessors().Add(app, 2);
        return p;
    }

    /**
     * Asserts every value that define() set. spec is the path that was passed to define.
     */
    private void check(Project p, String spec) throws Exception {
        assertEquals("ann", p.getAuthor());
        assertEquals("two\tlines\nof text", p.getDescription());
        assertTrue(p.getBreakOnError());
        assertEquals("sales", p.getSessions().getItem(0).getResourceManager());
        assertEquals("qm1", p.getQueueSessions().getItem(0).getQueueManager());
        assertEquals("false", p.getQueueSessions().getItem(0).getOptions().getItem(0).getValue());
        assertEquals("world", p.getVariables().getValue(0));
        assertEquals("project note", p.getAnnotations().getText(0));
        ExpressionStep ex = (ExpressionStep) p.getStep(0);
        assertEquals(asList(1, "Who", "e.txt", "4", "step note"), asList(ex.getType(), ex.getExpression(),
            ex.getOverrideExprFile(), ex.getVariables().getValue(0), ex.getAnnotations().getText(0)));
        ApplicationStep app = (ApplicationStep) p.getStepOfName("app");
        assertEquals(asList("run -x", "/w", 2), asList(app.getCommandLine(), app.getWorkingDirectory(), app.getWindowState()));
        assertEquals("Who", ((DecisionStep) p.getStepOfName("dec")).getExpression());
        SqlStep sql = (SqlStep) p.getStepOfName("sql");
        assertEquals(asList("select 1", "q.sql", "db"), asList(sql.getQueryStatement(), sql.getOverrideSqlFile(), sql.getResMgrSession().getName()));
        DtsStep dts = (DtsStep) p.getStepOfName("dts");
        assertEquals(asList("pkg", 1, "pw"), asList(dts.getPackageName(), dts.getPackageLocation(), dts.getServerPassword()));
        ConversionStep cs = (ConversionStep) p.getStepOfName("conv");
        assertEquals(asList(spec, "m.map", "c1", true, "sales"), asList(cs.getSpecFile(), cs.getMapFile(),
            cs.getConversionName(), cs.getExportOverrides(), cs.getResMgrSession(1, 0).getResourceManager()));
        assertNull(cs.getResMgrSession(0, 0));
        assertTrue(cs.getUseFilterOverride(0, 0) && cs.getUseSampleOverride(1, 0) && !cs.getUseFilterOverride(1, 0));
        assertEquals(25, cs.getFilterOverride(0, 0).getRecordLimit());
        assertEquals(0, cs.getFilterOverride(1, 0).getRecordLimit());
        assertEquals(7, cs.getSampleOverride(1, 0).getStart());
        ProjectStep ps = (ProjectStep) p.getStepOfName("sub");
        assertEquals(asList("sub.prj", "Sub", true), asList(ps.getSpecFile(), ps.getProjectName(), ps.getTransactional()));
        MessageStep ms = (MessageStep) p.getStepOfName("send");
        assertEquals(asList("qm1", "m1", "in"), asList(ms.getQueueSession().getQueueManager(), ms.getMessageName(), ms.getQueueName()));
        DocValidatorStep dv = (DocValidatorStep) p.getStepOfName("valid");
        assertEquals(dv.getInstalledValidator(dv.getInstalledValidatorCount() - 1), dv.getValidatorType());
        assertEquals("cs", dv.getConnectInfo());
        assertEquals(dv.getOptions().getItem(1).getAllowableValues().getValue(1), dv.getOptions().getItem(1).getValue());
        assertEquals(2, dv.getPredecessors().getCondition(0));
        assertEquals("app", dv.getPredecessors().getStep(0).getName());
    }

    @Test
    public void saveAndLoadBack() throws Exception {
        File dir = tmp.newFolder();
        // Save takes a folder and names the file after the project plus ".prj".
        define("a.spec").Save(dir.getPath());
        Project q = new Project();
        q.Load(new File(dir, "Nightly.prj").getPath());
        assertEquals("Nightly", q.getName());
        // Nine steps come back: expr, app, dec, sql, dts, conv, sub, send and valid.
        assertEquals(9, q.getStepCount());
        check(q, "a.spec");
        q.setName("Weekly");
        q.Save(dir.getPath());
        // Saving under the new name leaves only Weekly.prj, so Nightly.prj is gone.
        assertArrayEquals(new String[] {"Weekly.prj"}, dir.list());
        // Loading the file that no longer exists throws.
        try { q.Load(new File(dir, "Nightly.prj").getPath()); fail(); } catch (ECException e) { }
        Project r = define("a.spec");
        r.Save(dir.getPath());
        r.setName("Daily");
        // Load replaces the unsaved name Daily with Weekly from the file. The next Save therefore
        // rewrites Weekly.prj, and the folder holds two files: Nightly.prj and Weekly.prj.
        r.Load(new File(dir, "Weekly.prj").getPath());
        r.Save(dir.getPath());
        assertEquals(2, dir.list().length);
        Project s = new Project();
        s.Load(new File(dir, "Weekly.prj").getPath());
        // Removing a step also works on loaded steps, taking the count from 9 to 8.
        s.RemoveStep("dts");
        assertEquals(8, s.getStepCount());
    }

    @Test
    public void validate() throws Exception {
        Project p = define("a.spec");
        // An empty string means no problems were found.
        assertEquals("", p.Validate());
        ((ConversionStep) p.getStepOfName("conv")).setSpecFile("");
        ((ProjectStep) p.getStepOfName("sub")).setSpecFile("");
        p.RemoveStep("app");
        // Problems are separated by newlines: the two cleared spec files, then valid's predecessor
        // app, which no longer exists.
        String[] problems = p.Validate().split("\n");
        assertEquals(3, problems.length);
        assertTrue(problems[0].contains("conv") && problems[1].contains("sub"));
        assertTrue(problems[2].contains("valid") && problems[2].contains("app"));
    }

    @Test
    public void runWithEventsAndResults() throws Exception {
        Project p = new Project();
        p.setName("Main");
        p.getVariables().Add("Who", "string", "", "world");
        ExpressionStep ex = (ExpressionStep) p.AddStep("expr", 0);
        ex.setExpression("Who");
        // The step variable hides the project's Who, so expr yields "there". dec has no local Who
        // and sees "world".
        ex.getVariables().Add("Who", "string", "", "there");
        ((DecisionStep) p.AddStep("dec", 4)).setExpression("Who");
        // A disabled step sends no result event and keeps the status "Not run".
        p.AddStep("off", 3).setDisabled(true);
        String spec = conversion(3);
        ((ConversionStep) p.AddStep("conv", 7)).setSpecFile(spec);
        File dir = tmp.newFolder();
        // The project is saved before sub is added, so Main.prj holds only the first four steps
        // and sub does not run itself again.
        p.Save(dir.getPath());
        ((ProjectStep) p.AddStep("sub", 8)).setSpecFile(new File(dir, "Main.prj").getPath());
        Events ev = new Events();
        p.addProjectListener(ev);

        p.Run(false);
        // In each result line the message is the expression value for expr and dec and is empty
        // for conv; the last number is the output record count.
        List<String> main = asList("result expr Succeeded there 0", "result dec Succeeded world 0", "result conv Succeeded  3");
        List<String> results = new ArrayList<>(main);
        // Main's three enabled steps report first, then the same three again from inside sub,
        // which runs Main.prj, and finally sub itself with the inner output count of 3.
        results.addAll(main);
        results.add("result sub Succeeded  3");
        assertEquals(results, asList(ev.log.stream().filter(l -> l.startsWith("result")).toArray()));
        assertEquals("status Main Succeeded", ev.log.get(ev.log.size() - 1));
        // Loading, progress and loaded events carry the step name, and the progress item is the
        // spec path.
        assertTrue(ev.log.containsAll(asList("loading conv " + spec, "conversion progress conv 3", "loaded conv true",
            "progress conv " + spec + " 75", "project loaded sub true")));
        // There are three records per run, and conv runs twice (directly and inside sub), which
        // gives 6 named progress lines. The shorter prefix totals 12, so the overload without a
        // step name fires for each record as well.
        assertEquals(6, ev.count("conversion progress conv"));
        assertEquals(12, ev.count("conversion progress"));
        assertEquals("Not run", p.getStepOfName("off").getResult().getStatus());
        assertEquals(3, p.getStepOfName("conv").getResult().getOutputRecordCount());
        // The project's return code is 0, and its 6 output records are conv's 3 plus sub's 3.
        assertEquals(asList("Succeeded", 0, 6), asList(p.getResult().getStatus(), p.getResult().getReturnCode(),
            p.getResult().getOutputRecordCount()));

        ev.log.clear();
        p.Run(true);
        // Run(true) reports a single step result, unlike the full run above.
        assertEquals(1, ev.count("result"));
        p.RunStep("conv");
        assertEquals(2, ev.count("result"));
        // RunStep runs one named step. Two more log lines follow its result, so the result is
        // third from the end.
        assertTrue(ev.log.get(ev.log.size() - 3).startsWith("result conv"));
        // An unknown step name throws.
        try { p.RunStep("none"); fail(); } catch (ECException e) { }
    }

    @Test
    public void abortFromListenerStopsRunAndResetClearsIt() throws Exception {
        Project p = new Project();
        p.AddStep("a", 3);
        p.AddStep("b", 3);
        Events ev = new Events();
        // Aborting inside the first result callback stops the run before b starts.
        ev.onResult = p::Abort;
        p.addProjectListener(ev);
        p.Run(false);
        assertEquals(1, ev.count("result"));
        assertTrue(p.getAborted());
        assertEquals("Aborted", p.getResult().getStatus());
        assertEquals("Not run", p.getStepOfName("b").getResult().getStatus());
        // Reset clears the aborted flag and returns every step result to "Not run".
        p.Reset();
        assertFalse(p.getAborted());
        assertEquals("Not run", p.getStepOfName("a").getResult().getStatus());
    }

    @Test
    public void failingStepBreaksUnderBreakOnErrorUnlessIgnored() throws Exception {
        Project p = new Project();
        p.setBreakOnError(true);
        // conv points at a spec file that does not exist, so the conversion fails to load.
        IStep conv = p.AddStep("conv", 7);
        ((ConversionStep) conv).setSpecFile(new File(tmp.getRoot(), "missing").getPath());
        p.AddStep("after", 3);
        Events ev = new Events();
        p.addProjectListener(ev);
        // With BreakOnError set, Run throws with a message that names the failed step, and "after"
        // never runs.
        try { p.Run(false); fail(); } catch (ECException e) { assertTrue(e.getMessage().contains("conv")); }
        assertTrue(ev.log.containsAll(asList("loaded conv false", "conversion error conv", "error conv")));
        assertEquals(0, ev.count("result after"));
        // The failed step reports return code 1 and one error.
        assertEquals(asList("Failed", 1, 1), asList(conv.getResult().getStatus(), conv.getResult().getReturnCode(),
            conv.getResult().getErrorCount()));
        assertEquals("Failed", p.getResult().getStatus());

        // IgnoreErrors lets the run continue past the failure without throwing, so "after"
        // succeeds.
        conv.setIgnoreErrors(true);
        p.Run(false);
        assertEquals("Succeeded", p.getStepOfName("after").getResult().getStatus());
        conv.setIgnoreErrors(false);
        p.setBreakOnError(false);
        p.Run(false);
        // Without BreakOnError, "after" runs again, for a second result line, but the project
        // return code stays 1 because of conv's failure.
        assertEquals(2, ev.count("result after"));
        assertEquals(1, p.getResult().getReturnCode());
    }

    @Test
    public void badExpressionFailsItsStep() throws Exception {
        Project p = new Project();
        ((ExpressionStep) p.AddStep("bad", 0)).setExpression("1 +");
        // Run returns normally because BreakOnError is not set; only the step is marked Failed.
        p.Run(false);
        assertEquals("Failed", p.getStepOfName("bad").getResult().getStatus());
    }

    @Test
    public void predecessors() throws Exception {
        Project p = new Project();
        IStep a = p.AddStep("a", 3), b = p.AddStep("b", 3), c = p.AddStep("c", 4);
        IPredecessors pr = c.getPredecessors();
        // Condition codes 1 and 2 are stored with a and b.
        pr.Add(a, 1);
        pr.Add(b, 2);
        assertEquals(2, pr.getCount());
        assertEquals("b", pr.getStep(1).getName());
        assertEquals("a", pr.getStepOfName("a").getName());
        assertNull(pr.getStepOfName("c"));
        // The condition can be changed afterwards by index.
        pr.setCondition(1, 5);
        assertEquals(5, pr.getCondition(1));
        // Removing a shifts b to index 0. Predecessor lists belong to each step, so a's own list
        // stays empty.
        pr.Remove("a");
        assertEquals("b", pr.getStep(0).getName());
        assertEquals(0, a.getPredecessors().getCount());
        // Adding b again, removing the absent a, and setting index 1 when only index 0 remains all
        // throw, and the count stays at 1.
        try { pr.Add(b, 0); fail(); } catch (ECException e) { }
        try { pr.Remove("a"); fail(); } catch (ECException e) { }
        try { pr.setCondition(1, 0); fail(); } catch (ECException e) { }
        assertEquals(1, pr.getCount());
    }

    @Test
    public void projectAndStepVariables() throws Exception {
        Project p = new Project();
        IVariables pv = p.getVariables(), sv = p.AddStep("s", 0).getVariables();
        pv.Add("A", "int", "first", "1");
        pv.Add("B", "string", "second", "x");
        // Step variables are kept apart from project variables, so the name A can exist in both.
        sv.Add("A", "string", "local", "y");
        assertEquals(2, pv.getCount());
        assertEquals(1, sv.getCount());
        assertEquals(asList("B", "string", "second", "x"), asList(pv.getName(1), pv.getType(1), pv.getDescription(1), pv.getValue(1)));
        pv.setValue(0, "2");
        assertEquals("2", pv.getValue(0));
        assertEquals("y", sv.getValue(0));
        // Removing the project's A shifts B to index 0 and leaves the step's A in place.
        pv.Remove("A");
        assertEquals("B", pv.getName(0));
        assertEquals("A", sv.getName(0));
    }

    @Test
    public void projectAndStepAnnotations() throws Exception {
        Project p = new Project();
        IAnnotations pa = p.getAnnotations(), sa = p.AddStep("s", 3).getAnnotations();
        pa.Add("one");
        pa.Add("two");
        sa.Add("local");
        assertEquals(2, pa.getCount());
        // Remove works by index and shifts the rest down.
        pa.Remove(0);
        assertEquals("two", pa.getText(0));
        assertEquals(1, pa.getCount());
        assertEquals("local", sa.getText(0));
    }

    @Test
    public void sessionsAndQueueSessions() throws Exception {
        Project p = new Project();
        ResMgrSession rm = new ResMgrSession();
        rm.setName("db");
        rm.setUserId("u");
        rm.setTransactional(true);
        p.getSessions().Add(rm);
        QueueSession qs = new QueueSession();
        qs.setName("mq");
        p.getQueueSessions().Add(qs);
        assertEquals(1, p.getSessions().getCount());
        IResMgrSession got = p.getSessions().getItem(0);
        assertEquals(asList("db", "u", true), asList(got.getName(), got.getUserId(), got.getTransactional()));
        // Start and End change the established flag of the rm object that was added, so getItem
        // hands back that same session.
        got.Start();
        assertTrue(rm.getEstablished());
        got.End();
        assertFalse(rm.getEstablished());

        IOptions opts = p.getQueueSessions().getItem(0).getOptions();
        IOption o = opts.getItem(0);
        IOptionAllowableValues av = o.getAllowableValues();
        assertTrue(av.getCount() > 1);
        // A new option starts at its first allowable value.
        assertEquals(av.getValue(0), o.getValue());
        o.setValue(av.getValue(1));
        // The change shows through qs, the object that was added.
        assertEquals(av.getValue(1), qs.getOptions().getItem(0).getValue());

        ResMgrSession other = new ResMgrSession();
        other.setName("elsewhere");
        // A step takes only a session that is registered with the project; the same holds for
        // queue sessions.
        try { ((SqlStep) p.AddStep("sql", 5)).setResMgrSession(other); fail(); } catch (ECException e) { }
        QueueSession unknown = new QueueSession();
        unknown.setName("nq");
        try { ((MessageStep) p.AddStep("send", 9)).setQueueSession(unknown); fail(); } catch (ECException e) { }
        // The first Add of other succeeds. The second, with the same name, throws.
        try { p.getSessions().Add(other); p.getSessions().Add(other); fail(); } catch (ECException e) { }
        // Removing db leaves other at index 0, and removing db again throws.
        p.getSessions().Remove("db");
        assertEquals("elsewhere", p.getSessions().getItem(0).getName());
        try { p.getSessions().Remove("db"); fail(); } catch (ECException e) { }
        assertEquals(1, p.getQueueSessions().getCount());
    }

    @Test
    public void projectTransaction() throws Exception {
        Project p = new Project();
        ITransaction tx = p.getTransaction();
        // Commit before Start throws.
        try { tx.Commit(); fail(); } catch (ECException e) { }
        tx.Start();
        // Start turns the project's transactional flag on, and End turns it off.
        assertTrue(p.getTransactional());
        tx.Prepare();
        tx.Commit();
        tx.End();
        assertFalse(p.getTransactional());
        tx.Start();
        tx.Rollback();
        tx.End();
        // A second End with no matching Start throws.
        try { tx.End(); fail(); } catch (ECException e) { }
    }

    @Test
    public void profilingDatasetsAndDesigns() throws Exception {
        Project p = define("a.spec");
        p.setProfiling(true);
        p.setProfileMask(6);
        p.setProfileOutputFile("prof.out");
        p.setDatasetConfigs("ds=1");
        assertEquals(asList(true, 6, "prof.out", "ds=1"), asList(p.isProfiling(), p.getProfileMask(),
            p.getProfileOutputFile(), p.getDatasetConfigs()));
        ((ProjectStep) p.getStepOfName("sub")).setSpecFile("a.spec");
        // With the sub step now also pointing at a.spec, the designs list holds just a.spec and
        // m.map.
        assertEquals(asList("a.spec", "m.map"), asList(p.getDesigns()));
    }
}
