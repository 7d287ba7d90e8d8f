package selrirex;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/** Creates interactive GTS emulator command for AUGUR 2 process.
 */
public class JEmulator extends Thread{
    
    /**Process from 'Runtime'.
     */
    Process p;
    NewJFrame controlFrame;
    boolean exep;
    
    /**
     * Writes a shell script into the AUGUR bin directory, runs it with bash, and shows its output
     * in jTextArea2. The view stays scrolled to the end. exep is true afterwards only when an
     * IOException ended the run.
     */
    public void run() {
        /** Create and start shell process with emulation command.
         */
        try {
            // Reset at the start so that a failure from an earlier run is not reported again.
            exep = false;
            BufferedReader stdInput = null;
            BufferedReader stdError = null;
            String string_input;
            String emulate;
            /** Only AUGUR 2 works with emulation.
             */
            if(controlFrame.augur1CheckBox.getState()){
                // With the AUGUR 1 box ticked, the method returns before any script is written or
                // process started.
                controlFrame.jTextArea2.setText("Emulation is only possible with AUGUR 2\n");
                return;
            }
            /** Create interactive GTS emulation command.
             */
            emulate = "cd '" + JOptionDialog.work_path + "'\n";
            // The script changes into work_path first, so augur runs there. Paths are joined by
            // plain concatenation, so augur_path must end in "/", which the options dialog
            // guarantees. They are quoted, so that each stays one argument.
            emulate = emulate + "gnome-terminal --execute '" + JOptionDialog.augur_path+ "bin/augur' '-db=" + JOptionDialog.database + "' -sc=gts_emulator '" + NewJFrame.pathGTXL + "'";
            FileOutputStream emulator = new FileOutputStream(JOptionDialog.augur_path+"bin/emulate.sh");
            emulator.write(emulate.getBytes());
            emulator.close();
            
            System.out.println(emulate);
            // bash runs the script because Runtime.exec interprets neither "cd" nor newlines.
            p = Runtime.getRuntime().exec(new String[] { "bash", JOptionDialog.augur_path+"bin/emulate.sh" });
            controlFrame.jTextArea2.setText("Running Emulation ... \n");
            stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            stdError = new ErrorReader(p);
            while ((string_input = stdInput.readLine()) != null) {
                controlFrame.jTextArea2.append(string_input + "\n");
                controlFrame.jScrollPane3.getVerticalScrollBar().setValue(controlFrame.jScrollPane3.getVerticalScrollBar().getMaximum());
                controlFrame.TxtRefresh();
            }
            // Error output is read only after standard output has reached end of stream.
            while ((string_input = stdError.readLine()) != null) {
                controlFrame.jTextArea2.append(string_input + "\n");
                controlFrame.jScrollPane3.getVerticalScrollBar().setValue(controlFrame.jScrollPane3.getVerticalScrollBar().getMaximum());
                controlFrame.TxtRefresh();
            }
            stdInput.close();
            stdError.close();
            controlFrame.jScrollPane3.getVerticalScrollBar().setValue(controlFrame.jScrollPane3.getVerticalScrollBar().getMaximum());
        } catch(IOException e) {
            controlFrame.jTextArea2.setText("Exception by Emulation\n");
            exep = true;
        }
    }
    public void set(NewJFrame controlFrame) {
        this.controlFrame = controlFrame;
    }

}
