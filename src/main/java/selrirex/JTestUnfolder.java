/*
 * Runs the demo verification as a loop of rounds on one thread. Each round builds
 * out_<counter>.xml, checks the formula on it with sponge, and then runs a coverability check. The
 * loop repeats with counter incremented until a verdict, an error, a timeout or a spent time
 * budget ends it. Round 0 unfolds the demo GTXL; later rounds refine the previous round's net
 * using transpath and sample.xml. After each tool, timeout is recomputed from the time it reports,
 * so each tool gets only the time that is left. Short progress messages go to controlOutput and
 * raw tool output goes to text_output. All six setters must be called before start, since run uses
 * every one of these fields.
 */
package selrirex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JScrollBar;
import javax.swing.JTextArea;

public class JTestUnfolder extends Thread {

    public void set(JDemoFrame frame) {
        this.controlFrame = frame;
    }

    public void setControlText(JTextArea output) {
        this.controlOutput = output;
    }

    public void setFrame(NewJFrame frame) {
        this.frame = frame;
    }

    public void run() {
        double time = 0;
        boolean finished = false;
        // counter is static, and it is reset here so the rounds of this run are numbered from 0.
        counter = 0;
        // The budget starts at the demo frame's full timeout and only shrinks as the tools report
        // time used.
        timeout = JDemoFrame.timeOut;

        while (true) {

            // A round that leaves timeout at 0 or below ends the loop before another unfolding
            // starts.
            if (timeout <= 0 || finished) {
                break;
            }
            try {
                String line;
                exep = false;

                // Each path is one argument, spaces and all.
                String[] command;
                if (counter == 0) {
                    if (frame.augur1CheckBox.getState()) {
                        // Round 0 turns the demo GTXL into out_0.xml; this branch passes -nc, -nr
                        // and -depth=0 as well as the time left.
                        command = new String[] { JOptionDialog.augur_path + "bin/aunfold", "-nc", "-nr", "-depth=0", "-timeout=" + Integer.toString(timeout), String.valueOf(JDemoFrame.demoGTXL), JOptionDialog.work_path + "out_" + Integer.toString(counter) + ".xml" };
                    } else {
                        command = new String[] { JOptionDialog.augur_path + "bin/augur", "-db=" + JOptionDialog.database, "-sc=aunfold", "-timeout=" + Integer.toString(timeout), String.valueOf(JDemoFrame.demoGTXL), JOptionDialog.work_path + "out_" + Integer.toString(counter) + ".xml" };
                    }
                } else {
                    if (frame.augur1CheckBox.getState()) {
                        // In a later round the previous net is the input, so round 2 refines
                        // out_1.xml into out_2.xml.
                        command = new String[] { JOptionDialog.augur_path + "bin/abstref", JOptionDialog.work_path + "out_" + Integer.toString(counter - 1) + ".xml", String.valueOf(JDemoFrame.demoGTXL), JOptionDialog.work_path + "transpath", JOptionDialog.work_path + "out_" + Integer.toString(counter) + ".xml", JOptionDialog.work_path + "sample.xml" };
                    } else {
                        command = new String[] { JOptionDialog.augur_path + "bin/augur", "-db=" + JOptionDialog.database, "-sc=refinement", String.valueOf(JDemoFrame.demoGTXL), JOptionDialog.work_path + "out_" + Integer.toString(counter - 1) + ".xml", JOptionDialog.work_path + "transpath", JOptionDialog.work_path + "sample.xml", JOptionDialog.work_path + "out_" + Integer.toString(counter) + ".xml" };
                    }
                }

                // The process is kept in p so stopProcess can destroy whichever tool is running at
                // the moment.
                p = Runtime.getRuntime().exec(command);

                controlOutput.append("start unfolding, round = " + Integer.toString(counter) + "\n");
                controlScrollBar.setValue(controlScrollBar.getMaximum());

                BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
                BufferedReader error = new ErrorReader(p);

                text_output.setText("");

                while ((line = input.readLine()) != null) {
                    if (line.startsWith("time used:")) {
                        // "time used: " is 11 characters, so characters 11 to 14 hold the number;
                        // for "time used: 2.50 s" that is "2.50". time accumulates across rounds,
                        // and timeout is the demo's timeout less its truncated value. A shorter or
                        // non-numeric line throws an exception that is not an IOException.
                        time = time + Double.valueOf(line.substring(11, 15));
                        timeout = JDemoFrame.timeOut - (int) time;

                        text_output.append(line + "\n");
                        scrollBar.setValue(scrollBar.getMaximum());
                    }
                    text_output.append(line + "\n");
                    scrollBar.setValue(scrollBar.getMaximum());

                    // A timeout does not stop the reading, so the rest of the tool's output is
                    // still shown; finished then ends the loop after the read.
                    if (line.trim().startsWith("----- Timeout Termination")) {
                        controlFrame.timeoutTrue();
                        controlOutput.append("Unfolding was terminated by timeout" + "\n");
                        controlScrollBar.setValue(controlScrollBar.getMaximum());
                        exep = true;
                        finished = true;
                    }

                    // A real counterexample stops reading at once and ends the demo with
                    // counterExTrue.
                    if (line.trim().equals("The example is real")) {
                        controlFrame.counterExTrue();
                        controlOutput.append("The verifying is finished" + "\nThe example is real\n" + "Click on the button to see the path" + "\n ");
                        controlScrollBar.setValue(controlScrollBar.getMaximum());
                        exep = true;
                        finished = true; break;
                    }
                }

                // A finished run skips showing stderr and skips the output file check.
                if (finished) {
                    break;
                }
                while ((line = error.readLine()) != null) {
                    text_output.append(line + "\n");
                    scrollBar.setValue(scrollBar.getMaximum());
                }

                // The file this round was meant to produce must exist and be non-empty, or the
                // loop ends without running sponge.
                File file = new File(JOptionDialog.work_path + "out_" + Integer.toString(counter) + ".xml");

                if (!file.exists()) {
                    controlOutput.append("Error occurred" + "\n");
                    controlScrollBar.setValue(controlScrollBar.getMaximum());
                    break;
                } else if (file.length() == 0) {
                    controlOutput.append("Error: Empty Petrigraph" + "\n");
                    break;
                }


            } catch (IOException e) {
                // An IOException sets exep, which suppresses the success message, but the round
                // still goes on to sponge because finished stays false.
                text_output.setText("Exception by aunfold" + "\n");
                exep = true;
            }

            // Timeout and real-example runs have already left the loop above, so here exep is set
            // only by the IOException.
            if (!exep) {
                controlOutput.append("unfolding finished succesfully\n");
                controlScrollBar.setValue(controlScrollBar.getMaximum());
            }

            if (finished) {
                break;
            }

            // res becomes 1 when sponge reports a false formula or a syntax error.
            int res = 0;

            try {

                controlOutput.append("Sponge starting\n");
                controlScrollBar.setValue(controlScrollBar.getMaximum());

                String line;
                // exep is reset so only a failure in this sponge step can end the loop in the
                // check below.
                exep = false;

                String[] command;
                String net = JOptionDialog.work_path + "out_" + Integer.toString(counter) + ".xml";
                // The paths are quoted in the script, so that each stays one argument.
                String spongeCommand = "'" + JOptionDialog.augur_path + "bin/augur' '-db=" + JOptionDialog.database + "' -sc=sponge '" + net + "' '" + JOptionDialog.work_path + "regexpr' '" + JOptionDialog.work_path + "marking'";

                // Unlike JSpongeRunner, this script has no cd line, and it always uses augur,
                // whatever the checkbox says.
                FileOutputStream outFile = new FileOutputStream(JOptionDialog.augur_path + "bin/sponge.sh");
                outFile.write(spongeCommand.getBytes());
                outFile.close();
                command = new String[] { "bash", JOptionDialog.augur_path + "bin/sponge.sh" };

                p = Runtime.getRuntime().exec(command);

                // Only standard error is read in this step, so sponge's verdict lines are looked
                // for there.
                BufferedReader error = new BufferedReader(new InputStreamReader(p.getErrorStream()));

                text_output.setText("");

                while ((line = error.readLine()) != null) {

                    if (line.equals("FORMULA FALSE") || line.equals("error: syntax error")) {
                        res = 1;
                    }
                    text_output.append(line + "\n");
                    scrollBar.setValue(scrollBar.getMaximum());
                }

            } catch (IOException e) {
                text_output.setText("IO Error by SPONGE" + "\n");
                exep = true;
            }
            // Without sponge's answer the formula is unknown, so the loop ends here.
            if (exep) {
                break;
            }

            // A false formula is a final verdict: verifiedTrue is reported and the loop ends.
            if (res != 0) {
                controlOutput.append("The Formula is FALSE\n");
                controlScrollBar.setValue(controlScrollBar.getMaximum());
                controlFrame.verifiedTrue();
                break;
            }
            controlOutput.append("The Formula is TRUE\n");
            controlScrollBar.setValue(controlScrollBar.getMaximum());
            controlOutput.append("Starting Coverability Check\n");
            controlScrollBar.setValue(controlScrollBar.getMaximum());

            // set to 1 when the coverability check reports an error
            int check = 0;

            try {
                String line;
                String[] command;
                String net = JOptionDialog.work_path + "out_" + Integer.toString(counter) + ".xml";

                // With the checkbox set, pg2lola converts the net and its standard output is
                // copied line by line into out.lola; any line on its error reader counts as a
                // check error.
                if (frame.augur1CheckBox.getState()) {
                    String[] pg2lola = { JOptionDialog.augur_path + "bin/pg2lola", net };
                    FileOutputStream outFile = new FileOutputStream(JOptionDialog.work_path + "out.lola");
                    p = Runtime.getRuntime().exec(pg2lola);
                    BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    BufferedReader error1 = new ErrorReader(p);
                    text_output.setText("");
                    while ((line = input.readLine()) != null) {
                        outFile.write((line + "\n").getBytes());
                    }
                    outFile.close();
                    while ((line = error1.readLine()) != null) {
                        check = 1;
                        text_output.append(line + "\n");
                        scrollBar.setValue(scrollBar.getMaximum());
                    }

                    // The script changes into work_path so bwra finds out.lola and marking by
                    // relative name; it is given the time that is left.
                    String text_file = "cd '" + JOptionDialog.work_path + "'\n'" + JOptionDialog.augur_path + "bin/bwra' -timeout=" + Integer.toString(timeout) + " out.lola marking \n";

                    FileOutputStream script = new FileOutputStream(JOptionDialog.work_path + "bwra.sh");
                    script.write(text_file.getBytes());
                    script.close();
                    command = new String[] { "bash", JOptionDialog.work_path + "bwra.sh" };
                } else {
                    // marking and transpath are relative names that resolve in work_path after the
                    // script's cd.
                    String coverCommand = "'" + JOptionDialog.augur_path + "bin/augur' '-db=" + JOptionDialog.database + "' -sc=cover -pid '" + net + "' " + "marking " + "transpath";
                    String text_file = "cd '" + JOptionDialog.work_path + "'\n";
                    text_file += coverCommand;

                    FileOutputStream outFile = new FileOutputStream(JOptionDialog.augur_path + "bin/ff.sh");
                    outFile.write(text_file.getBytes());
                    outFile.close();
                    command = new String[] { "bash", JOptionDialog.augur_path + "bin/ff.sh" };
                }

                p = Runtime.getRuntime().exec(command);

                BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
                BufferedReader error = new ErrorReader(p);

                while ((line = input.readLine()) != null) {
                    text_output.append(line + "\n");
                    scrollBar.setValue(scrollBar.getMaximum());

                    if (line.startsWith("Time elapsed")) {
                        // "Time elapsed: " is 14 characters, so characters 14 to 16 hold the
                        // number; "Time elapsed: 3.2 s" adds 3.2. With timeOut 60 and 2.5 already
                        // used, time becomes 5.7 and timeout becomes 60 - 5 = 55.
                        time = time + Double.valueOf(line.substring(14, 17));
                        timeout = JDemoFrame.timeOut - (int) time;

                        text_output.append(line + "\n");
                        scrollBar.setValue(scrollBar.getMaximum());
                    } else if (line.equals("Exited by Timeout")) {
                        controlFrame.timeoutTrue();
                        controlOutput.append("Coverability Check was terminated by timeout\n");
                        finished = true;
                    } else if (line.endsWith("not coverable") || line.endsWith("not coverable.")) {
                        controlOutput.append("Marking is not coverable\n");
                        controlScrollBar.setValue(controlScrollBar.getMaximum());
                        controlFrame.verifiedTrue();
                        // An uncoverable marking is a final verdict, so the demo ends as verified.
                        finished = true;
                    } else if (line.endsWith("coverable")) {
                        controlOutput.append("Marking is coverable\n");
                    }
                }

                while ((line = error.readLine()) != null) {
                    text_output.append(line + "\n");
                    scrollBar.setValue(scrollBar.getMaximum());
                }

            } catch (IOException e) {
                check = 1;
                text_output.setText("Error during the Coverability Check\n");
                scrollBar.setValue(scrollBar.getMaximum());
            }

            // A coverability error ends the loop before the finished check, so it overrides a
            // verdict read in the same step.
            if (check != 0) {
                controlOutput.append("Error during the Coverability Check\n");
                break;
            }

            if (finished) {
                break;
            }

            controlOutput.append("End of Coverability Check\n");
            // The next round refines the net that was just checked, because it reads
            // out_<counter-1>.xml.
            counter++;
        }
        // A spent budget is reported here whichever branch ended the loop, even if a timeout was
        // already reported inside it.
        if (timeout <= 0) {
            controlFrame.timeoutTrue();
        }
    }

    public void stopProcess() {
        // p is null until run has started its first process.
        p.destroy();
    }

    public void setTextOutput(JTextArea output) {
        this.text_output = output;
    }

    public void setScrollBar(JScrollBar sc) {
        this.controlScrollBar = sc;
    }

    public void setScrollOutput(JScrollBar sc) {
        this.scrollBar = sc;
    }
    /**
     * counter is static, so every instance shares it, and after run it holds the number of the
     * last round.
     */
    public static int counter;
    JTextArea text_output, controlOutput;
    JScrollBar controlScrollBar, scrollBar;
    Process p;
    JDemoFrame controlFrame;
    /**
     * timeout is the budget left, recomputed after each tool reports its time and passed to the
     * next tool as -timeout.
     */
    int timeout;
    boolean exep;
    NewJFrame frame;
}
