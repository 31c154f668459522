package standin;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bluetooth TSPL label printer, which can't be had here: the far end of the
 * socket that PrintManager.connectBt opens. Set as the socket's output stream, it takes what the
 * app writes, keeps every command line and every job (the commands up to each PRINT n), and
 * answers the status query ESC ! ? with one byte on the socket's input: 0x20 while a job is
 * printing, 0 once idle. Printing takes the label's length at the SPEED in inches per second, on
 * the Android clock.
 */
public class PrinterStandIn extends PipedOutputStream {

    public static final int STATUS_PRINTING = 0x20;

    /**
     * One PRINT n with the commands sent since the previous one.
     */
    public static class Job {
        public final List<String> commands;
        public final int copies;

        Job(List<String> commands, int copies) {
            this.commands = commands;
            this.copies = copies;
        }
    }

    private final OutputStream toApp;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final List<String> commands = new ArrayList<>();
    private final List<Job> jobs = new ArrayList<>();
    private List<String> current = new ArrayList<>();
    private int lengthMm = 0;
    private int speed = 1;
    private long busyUntil = 0;

    /**
     * toApp: the stream whose bytes the app reads from the socket.
     */
    public PrinterStandIn(OutputStream toApp) {
        this.toApp = toApp;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            pending.write(b[i]);
            byte[] data = pending.toByteArray();
            int n = data.length;
            if (n >= 3 && data[n - 3] == 27 && data[n - 2] == '!' && data[n - 1] == '?') {
                pending.reset();
                pending.write(data, 0, n - 3);
                toApp.write(SystemClock.uptimeMillis() < busyUntil ? STATUS_PRINTING : 0);
                toApp.flush();
            } else if (n >= 2 && data[n - 2] == '\r' && data[n - 1] == '\n') {
                pending.reset();
                command(new String(data, 0, n - 2, Charset.forName("UTF-8")));
            }
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    private void command(String line) {
        commands.add(line);
        current.add(line);
        String[] words = line.trim().split("[ ,]+");
        if (words[0].equals("SIZE") && words.length > 3) {
            lengthMm = Integer.parseInt(words[3]);
        } else if (words[0].equals("SPEED") && words.length > 1) {
            speed = Integer.parseInt(words[1]);
        } else if (words[0].equals("PRINT") && words.length > 1) {
            int copies = Integer.parseInt(words[1]);
            jobs.add(new Job(current, copies));
            current = new ArrayList<>();
            long start = Math.max(SystemClock.uptimeMillis(), busyUntil);
            busyUntil = start + copies * (long) (lengthMm * 1000 / (speed * 25.4));
        }
    }

    public synchronized List<String> commands() {
        return new ArrayList<>(commands);
    }

    public synchronized List<Job> jobs() {
        return new ArrayList<>(jobs);
    }
}
