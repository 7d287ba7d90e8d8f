package selrirex;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JScrollBar;
import javax.swing.JTextArea;

/**
 * Worker thread that checks whether the marking is coverable in the current net
 * PetriNet_<counter>.xml, streams the output into text_output and reports the verdict through
 * BWRATrue or BWRAFalse.
 */
public class JBwraRunner extends Thread {

    public void set(NewJFrame frame) {
        this.controlFrame = frame;
    }

    public void run() {
        try {
            String line;
            String[] command;
            String net = JOptionDialog.work_path + "PetriNet_" + Integer.toString(NewJFrame.counter) + ".xml";

            // Both scripts change into work_path, so the relative names out.lola, marking and
            // transpath resolve there. The paths are quoted, so that each stays one argument.
            if (controlFrame.augur1CheckBox.getState()) {
                // pg2lola's output is copied line by line into out.lola, which bwra reads.
                FileOutputStream lolaFile = new FileOutputStream(JOptionDialog.work_path + "out.lola");
                p = Runtime.getRuntime().exec(new String[] { JOptionDialog.augur_path + "bin/pg2lola", net });
                // its error output is drained unread, so that it can't stop pg2lola
                new ErrorReader(p);
                BufferedReader lola = new BufferedReader(new InputStreamReader(p.getInputStream()));
                while ((line = lola.readLine()) != null) {
                    lolaFile.write((line + "\n").getBytes());
                }
                lolaFile.close();

                String text_file = "cd '" + JOptionDialog.work_path + "'\n'" + JOptionDialog.augur_path + "bin/bwra' out.lola marking \n";
                FileOutputStream script = new FileOutputStream(JOptionDialog.work_path + "bwra.sh");
                script.write(text_file.getBytes());
                script.close();
                command = new String[] { "bash", JOptionDialog.work_path + "bwra.sh" };
            } else {
                String text_file = "cd '" + JOptionDialog.work_path + "'\n";
                text_file += "'" + JOptionDialog.augur_path + "bin/augur' '-db=" + JOptionDialog.database + "' -sc=cover -pid '" + net + "' " + "marking " + "transpath";

                FileOutputStream outFile = new FileOutputStream(JOptionDialog.augur_path + "bin/ff.sh");
                outFile.write(text_file.getBytes());
                outFile.close();
                command = new String[] { "bash", JOptionDialog.augur_path + "bin/ff.sh" };
            }

            System.out.println(String.join(" ", command));

            p = Runtime.getRuntime().exec(command);

            BufferedReader error = new ErrorReader(p);
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));

            text_output.setText("");

            // Standard output, then error output. The last verdict line seen decides; "not
            // coverable" is tested first, since it also ends in "coverable".
            for (BufferedReader reader : new BufferedReader[] { input, error }) {
                while ((line = reader.readLine()) != null) {
                    verdict(line);
                    text_output.append(line + "\n");
                    scrollBar.setValue(scrollBar.getMaximum());
                    controlFrame.TxtRefresh();
                }
            }

        } catch (IOException e) {
            text_output.setText("IO Error by the Coverability Check" + "\n");
        }

        if (coverable == 1) {
            controlFrame.BWRATrue();
        } else if (coverable == 0) {
            controlFrame.BWRAFalse();
        }
        scrollBar.setValue(scrollBar.getMaximum());
        controlFrame.TxtRefresh();
    }

    private void verdict(String line) {
        if (line.endsWith("not coverable") || line.endsWith("not coverable.")) {
            coverable = 0;
        } else if (line.endsWith("coverable")) {
            coverable = 1;
        }
    }

    public void stopProcess() {
        p.destroy();
    }

    public void setTextOutput(JTextArea output) {
        this.text_output = output;
    }

    public void setScrollBar(JScrollBar sc) {
        this.scrollBar = sc;
    }
    JTextArea text_output = new JTextArea();
    NewJFrame controlFrame;
    JScrollBar scrollBar;
    Process p;
    /** 1 after a coverable line, 0 after a not coverable one, -1 while there is no verdict. */
    int coverable = -1;
}
