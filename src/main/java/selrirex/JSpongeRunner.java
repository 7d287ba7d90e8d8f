/*
 * Runs the sponge check on the current net, PetriNet_<counter>.xml, as an external process and
 * streams its output into a text area. set, setTextOutput and setScrollBar must be called before
 * start, because run uses the frame and the scroll bar directly. run writes a one-command bash
 * script, runs it, and reads standard output to its end before reading the ErrorReader. A line
 * that is exactly "FORMULA FALSE" or "error: syntax error" clears checkSponge. SpongeTrue is
 * called on the frame only when no exception occurred and checkSponge is still true.
 */
package selrirex;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JScrollBar;
import javax.swing.JTextArea;

public class JSpongeRunner extends Thread {

    public void set(NewJFrame frame) {
        this.controlFrame = frame;
    }

    public void run() {
        try {
            String line;
            // Both flags are reset on each run, so only this run's output and exceptions decide
            // the result.
            exep = false;
            checkSponge = true;

            String[] command;
            // The net is chosen by the frame's static counter; a counter of 3 gives work_path +
            // "PetriNet_3.xml".
            String net = JOptionDialog.work_path + "PetriNet_" + Integer.toString(NewJFrame.counter) + ".xml";

            // The command goes through a bash script because Runtime.exec does not interpret the
            // "<" and ">" redirections on its own. The paths are quoted there, so that each stays
            // one argument.
            if (controlFrame.augur1CheckBox.getState()) {
                // The script feeds the regexpr file to sponge's standard input and writes its
                // standard output to the marking file, both in work_path.
                String spongeCommand = "'" + JOptionDialog.augur_path + "bin/sponge' '" + net + "' <'" + JOptionDialog.work_path + "regexpr' >'" + JOptionDialog.work_path + "marking'";
                
                FileOutputStream outFile = new FileOutputStream(JOptionDialog.work_path + "sponge.sh");
                outFile.write(spongeCommand.getBytes());
                outFile.close();
                command = new String[] { "bash", JOptionDialog.work_path + "sponge.sh" };

            } else {
                String augurCommand = "'" + JOptionDialog.augur_path + "bin/augur' '-db=" + JOptionDialog.database + "' -sc=sponge '" + net + "' '" + JOptionDialog.work_path + "regexpr' '" + JOptionDialog.work_path + "marking'";

                // The script first changes into augur's bin directory, so augur runs from there;
                // this variant writes its script into that directory rather than into work_path.
                String text_file = "cd '" + JOptionDialog.augur_path + "bin'\n";
                text_file += augurCommand;

                FileOutputStream outFile = new FileOutputStream(JOptionDialog.augur_path + "bin/sponge.sh");
                outFile.write(text_file.getBytes());
                outFile.close();
                command = new String[] { "bash", JOptionDialog.augur_path + "bin/sponge.sh" };
            }

            System.out.println(String.join(" ", command));

            p = Runtime.getRuntime().exec(command);

            BufferedReader error = new ErrorReader(p);
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));

            text_output.setText("");

            // Standard output is drained to its end before the error reader is touched, and both
            // streams apply the same failing-line test.
            while ((line = input.readLine()) != null) {

                if (line.equals("FORMULA FALSE") || line.equals("error: syntax error")) {
                    checkSponge = false;
                }

                text_output.append(line + "\n");
                scrollBar.setValue(scrollBar.getMaximum());
                controlFrame.TxtRefresh();
            }
            while ((line = error.readLine()) != null) {

                if (line.equals("FORMULA FALSE") || line.equals("error: syntax error")) {
                    checkSponge = false;
                }

                text_output.append(line + "\n");
                scrollBar.setValue(scrollBar.getMaximum());
                controlFrame.TxtRefresh();
            }

        } catch (IOException e) {
            text_output.setText("IO Error by SPONGE" + "\n");
            exep = true;
        } catch (Exception e) {
            text_output.setText("Error by SPONGE" + "\n");
            exep = true;
        }

        // The frame is refreshed after this whether or not sponge passed, so the text area's final
        // state is always shown.
        if (!exep && checkSponge) {
            controlFrame.SpongeTrue();
        }
        scrollBar.setValue(scrollBar.getMaximum());
        controlFrame.TxtRefresh();



    }

    public void setTextOutput(JTextArea output) {
        this.text_output = output;
    }

    public void setScrollBar(JScrollBar sc) {
        this.scrollBar = sc;
    }
    /**
     * This placeholder area is used until setTextOutput replaces it.
     */
    JTextArea text_output = new JTextArea();
    NewJFrame controlFrame;
    JScrollBar scrollBar;
    Process p;
    boolean exep;
    boolean checkSponge;
}
