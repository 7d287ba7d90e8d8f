package selrirex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.JTextArea;

/**
 * This class implements a thread which is responsible for the execution of
 * abstref.
 */
public class JRefiner extends Thread {

    /**
     * GUI components for the output of abstref and for the output shift.
     */
    JTextArea text_output;
    JScrollBar scrollBar;
    Process p;

    /**
     * Builds the abstref command from the NewJFrame settings, runs it, and copies standard output
     * and then error output into text_output. NewJFrame.refined is set once both streams end.
     */
    public void run() {
        /**
         * This method starts the abstref process.
         */
        try {
            BufferedReader stdInput = null;
            BufferedReader stdError = null;
            String string_input = null;
            String depth;
            /** Test for depth value of refinement procedure. */
            depth = "-depth=" + Integer.toString(NewJFrame.depth);
            // A depth of 0 leaves the option out, so abstref gets no -depth argument.
            if (NewJFrame.depth == 0) {
                depth = "";
            }
            String cov;
            if (NewJFrame.cov) {
                cov = "";
            } else {
                // Coverage on passes no flag; off passes -nc. ir works the same way with -nr.
                cov = "-nc";
            }

            String ir;
            if (NewJFrame.ir) {
                ir = "";
            } else {
                ir = "-nr";
            }

            String step;
            /** Test for step_counter value of refinement procedure. */
            step = "-step=" + Integer.toString(NewJFrame.step_counter);
            // A step count of 0 leaves -step out entirely.
            if (NewJFrame.step_counter == 0) {
                step = "";
            }

            String pathGXL;
            String pathGXLr;
            pathGXL = JOptionDialog.work_path + "PetriNet_" + Integer.toString(NewJFrame.counter) + ".xml";
            // Names the current and next nets from NewJFrame.counter; with counter 3 these are
            // PetriNet_3.xml and PetriNet_4.xml.
            pathGXLr = JOptionDialog.work_path + "PetriNet_" + Integer.toString(NewJFrame.counter + 1) + ".xml";
            // Each path is one argument, spaces and all; the options left out are dropped.
            List<String> execute = new ArrayList<String>(Arrays.asList(JOptionDialog.augur_path + "bin/abstref", depth, step, cov, ir, pathGXL, String.valueOf(NewJFrame.pathGTXL),
                    JOptionDialog.work_path + "transpath", pathGXLr, JOptionDialog.work_path + "sample.xml"));
            execute.removeAll(Collections.singleton(""));
            System.out.println(String.join(" ", execute));
            p = Runtime.getRuntime().exec(execute.toArray(new String[0]));
            stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            stdError = new ErrorReader(p);
            text_output.setText("");
            while ((string_input = stdInput.readLine()) != null) {
                text_output.append(string_input + "\n");
                scrollBar.setValue(scrollBar.getMaximum());
            }
            while ((string_input = stdError.readLine()) != null) {
                text_output.append(string_input + "\n");
                scrollBar.setValue(scrollBar.getMaximum());
            }
            // Set even if abstref wrote to its error stream; only an IOException keeps it false.
            NewJFrame.refined = true;
        } catch (IOException e) {
            text_output.setText("Exception by aunfold\n");
        }
    }

    public void stopProcess() {
        // p is assigned only once run has reached exec. Before that it is null.
        p.destroy();
    }

    public void setTextOutput(JTextArea text_output) {
        this.text_output = text_output;
    }

    public void setScrollBar(JScrollBar ScrollBar) {
        this.scrollBar = ScrollBar;
    }
}
