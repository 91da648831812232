/*
 * Lists the engine's source spoke types, then copies the file named by the first argument through
 * a conversion that uses the first listed type for both source and target. It prints the read and
 * write counts and saves that conversion next to the output. A project then runs the saved
 * conversion and an expression step, with a project variable seeded from the read count and a
 * listener printing the events. An engine error prints its message and exits with status 1. Only
 * when the project completes does it define a macro for the input's directory and print an
 * expanded path.
 */
import PrivoVia.ec.*;

import java.io.File;

/**
 * Copies a delimited text file through a conversion, then runs that conversion and an expression
 * as the steps of a project. Usage: Example <input file> [<output file>]
 */
public class Example {
    /**
     * At least one argument is required, since args[0] is read with no length check.
     */
    public static void main(String[] args) throws Exception {
        Engine engine = new Engine();
        for (int i = 0; i < engine.getSourceSpokeTypeCount(); i++)
            System.out.println("source spoke type: " + engine.getSourceSpokeTypeNames(i));
        String type = engine.getSourceSpokeTypeNames(0);
        // Without a second argument the output sits beside the input, so "data.txt" is copied to
        // "data.txt.copy".
        String output = args.length > 1 ? args[1] : args[0] + ".copy";
        try {
            Conversion conversion = new Conversion();
            // Item 0 of both the source and the target list is configured, so the same spoke type
            // reads and writes the data.
            conversion.getSources().getItem(0).setSpokeTypeName(type);
            conversion.getSources().getItem(0).getConnectionInfo().setFile(args[0]);
            conversion.getTargets().getItem(0).setSpokeTypeName(type);
            conversion.getTargets().getItem(0).getConnectionInfo().setFile(output);
            conversion.Run();
            System.out.println("read " + conversion.getReadCount() + ", wrote " + conversion.getWriteCount());
            // The spec path is made absolute, e.g. "data.txt.copy.cnv" under the working
            // directory, so the conversion step can load it wherever the project runs; it must be
            // saved before the project runs.
            String spec = new File(output + ".cnv").getAbsolutePath();
            conversion.Save(spec);

            Project project = new Project();
            project.setName("Example");
            // The value is passed as text, so a read count of 10 becomes "10"; the expression step
            // below refers to it by the name Records.
            project.getVariables().Add("Records", "int", "", String.valueOf(conversion.getReadCount()));
            ((ConversionStep) project.AddStep("copy", 7)).setSpecFile(spec);
            ((ExpressionStep) project.AddStep("double", 0)).setExpression("Records * 2");
            // The listener is added before Run so it receives that run's events.
            project.addProjectListener(new Listener());
            project.Run(false);
            // Each step's result is read after Run returns, giving its status and output record
            // count.
            for (int i = 0; i < project.getStepCount(); i++) {
                IResult result = project.getStep(i).getResult();
                System.out.println("step " + project.getStep(i).getName() + ": " + result.getStatus()
                        + ", records " + result.getOutputRecordCount());
            }
        } catch (ECException e) {
            // Only ECException is caught here; any other exception propagates out of main.
            System.out.println("error: " + e.getMessage());
            System.exit(1);
        }
        Macros macros = new Macros();
        // getAbsoluteFile makes getParent non-null for a bare name, so "data.txt" yields the
        // working directory.
        macros.createInMemoryMacro("DATA", new File(args[0]).getAbsoluteFile().getParent(), "");
        System.out.println("$(DATA)/out.txt expands to " + macros.expandMacros("$(DATA)/out.txt"));
    }

    /** Prints the project's events. */
    static class Listener implements IProjectListener {
        /**
         * Events are printed indented by two spaces; only the percentage is shown from each
         * progress event.
         */
        public void ProjectProgress(String step, String item, int records, int percent) {
            System.out.println("  progress " + step + " " + percent + "%");
        }
        public void OnProjectError(String item, String message, int number) {
            System.out.println("  error " + item + ": " + message);
        }
        public void ProjectStatus(String name, String status) {
            System.out.println("  status " + name + ": " + status);
        }
        public void ProjectStepResult(String step, String status, int code, String message, int errors,
                int rejects, int output) {
            System.out.println("  result " + step + ": " + status + " " + message);
        }
        /**
         * Left empty, so per-record conversion step progress and errors print nothing.
         */
        public void ConversionStepProgress(int record, int read, int written) {
        }
        public void OnConversionStepError(int record, int number, String message) {
        }
        public void OnConversionStepConversionLoading(String path) {
            System.out.println("  loading " + path);
        }
        public void OnConversionStepConversionLoaded(boolean ok) {
            System.out.println("  loaded " + ok);
        }
        public void OnProjectStepProjectLoading(String path) {
        }
        public void OnProjectStepProjectLoaded(boolean ok) {
        }
    }
}
