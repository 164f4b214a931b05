package base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;

/**
 * The program as the README starts it (Start.main on its own thread), fed one command at a time:
 * {@link #send} returns what the command printed once the loop waits for the next one, so a test may
 * look at and change the game between commands. One game a JVM, shared by the tests.
 */
public final class GameSession {

    /**
     * There is only one instance per JVM, because Start takes over System.in and System.out for
     * good.
     */
    private static GameSession instance;

    /**
     * Each entry is one command line. An empty array ends the input, because read then returns -1.
     */
    private final BlockingQueue<byte[]> lines = new LinkedBlockingQueue<>();
    /**
     * A permit is released each time the game asks for more input, meaning the previous command
     * has finished.
     */
    private final Semaphore waiting = new Semaphore(0);
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Thread thread;
    public final File gameDir;

    private GameSession() throws Exception {
        this.gameDir = Files.createTempDirectory("game").toFile();
        // This is set before Start runs, so the game uses the temporary directory.
        System.setProperty("game.dir", this.gameDir.getPath());
        System.setIn(new InputStream() {
            private byte[] line = new byte[0];
            private int next;

            @Override
            public int read() {
                byte[] one = new byte[1];
                return this.read(one, 0, 1) < 0 ? -1 : one[0];
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                // Once the current line is used up, the game is waiting for a command. That is
                // signalled before blocking for the next line.
                if (this.next == this.line.length) {
                    GameSession.this.waiting.release();
                    try {
                        this.line = GameSession.this.lines.take();
                    } catch (InterruptedException e) {
                        return -1;
                    }
                    this.next = 0;
                    if (this.line.length == 0) {
                        return -1;
                    }
                }
                int count = Math.min(length, this.line.length - this.next);
                System.arraycopy(this.line, this.next, buffer, offset, count);
                this.next += count;
                return count;
            }
        });
        PrintStream console = System.out;
        // Output is copied: it is kept for send to return and still goes to the console.
        System.setOut(new PrintStream(this.out, true, StandardCharsets.UTF_8) {
            @Override
            public void write(byte[] buffer, int offset, int length) {
                super.write(buffer, offset, length);
                console.write(buffer, offset, length);
            }
        });
        // Start is in the default package, which a named package can reach only by name.
        Method start = Class.forName("Start").getMethod("main", String[].class);
        this.thread = new Thread(() -> {
            try {
                start.invoke(null, (Object) new String[0]);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }, "game");
        this.thread.start();
        // This returns once the game first asks for input, that is, once startup is done.
        this.waiting.acquire();
    }

    public static synchronized GameSession get() throws Exception {
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }

    /** Starts the program in a JVM of its own with the game directory given, feeds it the commands, returns its output. */
    public static String runInNewProcess(File gameDir, String... commands) throws Exception {
        // The child uses the same java and class path. Error output is merged so stack traces show
        // up in the returned text.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "-Dgame.dir=" + gameDir, "Start").redirectErrorStream(true).start();
        // Closing the child's input after the commands ends its input even if no quit command is
        // sent.
        try (OutputStream in = process.getOutputStream()) {
            in.write(String.join("\n", commands).concat("\n").getBytes(StandardCharsets.UTF_8));
        }
        // Output is read to the end before waitFor, so a full pipe cannot stall the child.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        return output;
    }

    public Minecraft mc() {
        return Minecraft.getMinecraft();
    }

    /** Runs the commands, one a line, and returns what they printed. */
    public synchronized String send(String... commands) throws InterruptedException {
        StringBuilder printed = new StringBuilder();
        for (String command : commands) {
            // Only output written after this mark belongs to this command.
            int mark = this.out.size();
            this.lines.put((command + "\n").getBytes(StandardCharsets.UTF_8));
            this.waiting.acquire();
            byte[] all = this.out.toByteArray();
            printed.append(new String(all, mark, all.length - mark, StandardCharsets.UTF_8));
        }
        return printed.toString();
    }
}
