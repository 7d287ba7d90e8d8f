/*
 * Runs one unfolding or refinement step for the main frame as an external process and shows its
 * output in the frame's jTextArea2. When the frame's counter is 0, it clears the work area and
 * unfolds pathGTXL into PetriNet_0.xml. Otherwise it refines PetriNet_<counter-1>.xml into
 * PetriNet_<counter>.xml. Options that are switched off become empty strings, which are removed
 * before the call. A step fails if the tool reports a real example or an attribute that could not
 * be refined, or if the output net is missing or empty. UnfoldTrue is called only when the step
 * has not failed.
 */
package selrirex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JUnfolder extends Thread {

    public void set(NewJFrame frame) {
        this.controlFrame = frame;
    }

    public void run() {
        try {
            exep = false;

            // Each path is one argument, spaces and all.
            List<String> command = new ArrayList<String>();
            String depth;
            // Depth 0 drops the option entirely; depth 5 gives "-depth=5".
            depth = "-depth=" + Integer.toString(NewJFrame.depth);
            if (NewJFrame.depth == 0) {
                depth = "";
            }

            String cov;
            String ir;

            cov = "";

            // cov and ir appear only in the abstref command; the augur variants never pass -nc or
            // -nr.
            if (!NewJFrame.cov) {
                cov = "-nc";
            }

            ir = "";

            if (!NewJFrame.ir) {
                ir = "-nr";
            }

            // A step counter of 4 gives "-step=4", and 0 leaves the option out.
            String step = "-step=" + Integer.toString(NewJFrame.step_counter);
            if (NewJFrame.step_counter == 0) {
                step = "";
            }

            // With a counter of 2, s is "2" and s1 is "1", so PetriNet_1.xml is refined into
            // PetriNet_2.xml; s1 is "-1" in round 0 but goes unused there.
            String s = Integer.toString(NewJFrame.counter);
            String s1 = Integer.toString(NewJFrame.counter - 1);

            if (NewJFrame.counter > 0) {
                if (controlFrame.augur1CheckBox.getState()) {
                    command.addAll(Arrays.asList(JOptionDialog.augur_path + "bin/abstref", depth, step, cov, ir, JOptionDialog.work_path + "PetriNet_" + s1 + ".xml", String.valueOf(NewJFrame.pathGTXL), JOptionDialog.work_path + "transpath", JOptionDialog.work_path + "PetriNet_" + s + ".xml", JOptionDialog.work_path + "sample.xml"));
                } else {
                    command.addAll(Arrays.asList(JOptionDialog.augur_path + "bin/augur", "-db=" + JOptionDialog.database, "-sc=refinement", step, String.valueOf(NewJFrame.pathGTXL), JOptionDialog.work_path + "PetriNet_" + s1 + ".xml", JOptionDialog.work_path + "transpath", JOptionDialog.work_path + "sample.xml", JOptionDialog.work_path + "PetriNet_" + s + ".xml"));
                }

            } else {
                // The work area is cleared only before the first unfolding, not before a
                // refinement.
                controlFrame.clearWork();
                if (controlFrame.augur1CheckBox.getState()) {
                    command.add(JOptionDialog.augur_path + "bin/aunfold");
                } else {
                    command.addAll(Arrays.asList(JOptionDialog.augur_path + "bin/augur", "-db=" + JOptionDialog.database, "-sc=aunfold"));
                }
                // Both unfolding variants share this tail: the step option, the GTXL path and the
                // output net.
                command.addAll(Arrays.asList(step, String.valueOf(NewJFrame.pathGTXL), JOptionDialog.work_path + "PetriNet_" + s + ".xml"));
            }
            // the options left out
            command.removeAll(Collections.singleton(""));

            System.out.println(String.join(" ", command));

            // The process is kept in p so stopProcess can destroy it while it runs.
            p = Runtime.getRuntime().exec(command.toArray(new String[0]));

            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            BufferedReader error = new ErrorReader(p);
            String line;

            controlFrame.jTextArea2.setText("");
            while ((line = input.readLine()) != null) {

                // These lines mark the step as failed, but the rest of the output is still shown.
                if (line.trim().equals("The example is real") || line.trim().equals("Attributes in the spurious counter-example could not be refined")) {
                    exep = true;
                }
                controlFrame.jTextArea2.append(line + "\n");
                controlFrame.jScrollPane3.getVerticalScrollBar().setValue(controlFrame.jScrollPane3.getVerticalScrollBar().getMaximum());
                controlFrame.TxtRefresh();
            }
            while ((line = error.readLine()) != null) {

                controlFrame.jTextArea2.append(line + "\n");
                controlFrame.jScrollPane3.getVerticalScrollBar().setValue(controlFrame.jScrollPane3.getVerticalScrollBar().getMaximum());
                controlFrame.TxtRefresh();
            }
            input.close();
            error.close();

            // The net for this counter must exist and be non-empty, or UnfoldTrue is withheld.
            File file = new File(JOptionDialog.work_path + "PetriNet_" + s + ".xml");

            if (!file.exists()) {
                exep = true;
            } else if (file.length() == 0) {
                exep = true;
            }
            controlFrame.jScrollPane3.getVerticalScrollBar().setValue(controlFrame.jScrollPane3.getVerticalScrollBar().getMaximum());
            // stopUnfolding is reached only when no IOException occurred; the catch below skips
            // it.
            controlFrame.stopUnfolding();
        } catch (IOException e) {
            controlFrame.jTextArea2.setText("Exception by aunfold" + "\n");
            exep = true;
        }

        if (!exep) {
            controlFrame.UnfoldTrue();
        }
    }

    public void stopProcess() {
        // p is null until run has started the process.
        p.destroy();
    }

    /**
     * The text is read from the frame's jTextArea2, which run clears and then fills with the
     * tool's output.
     */
    public String getText() {
        return controlFrame.jTextArea2.getText();
    }
    Process p;
    NewJFrame controlFrame;
    boolean exep;
}
