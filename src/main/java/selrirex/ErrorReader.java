package selrirex;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.Reader;

/**
 * The error output of a process, read on a thread of its own from the start, so that the process
 * can not stop on a full error pipe while its standard output is read. readLine hands the lines on
 * once the error output has ended.
 */
public class ErrorReader extends BufferedReader {

    public ErrorReader(Process p) {
        super(Reader.nullReader());
        InputStream error = p.getErrorStream();
        drain = new Thread(() -> {
            try {
                error.transferTo(bytes);
            } catch (IOException e) {
                // the process was destroyed; what was read so far is kept
            }
        });
        drain.start();
    }

    @Override
    public String readLine() throws IOException {
        if (lines == null) {
            try {
                drain.join();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            lines = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes.toByteArray())));
        }
        return lines.readLine();
    }

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final Thread drain;
    private BufferedReader lines;
}
