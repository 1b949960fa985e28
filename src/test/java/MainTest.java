/*
 * Runs Main.main end to end on a fixed script by swapping System.in and System.out for byte
 * streams, then compares every printed line. The streams are restored in finally, so a failure
 * does not leave later tests reading or printing through the buffers.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class MainTest {
    @Test
    void answersOneLineForEachCommand() throws Exception {
        String input = String.join("\n", "addPath 1 2 3", "addPath 3 4", "getPathById 2",
            "getShortestPathLength 1 4", "removePathById 1", "containsPath 1 2 3", "isConnected 1 4",
            "addPath 7 9 3", "getUnpleasantValue 3 0 2", "fly 1 2") + "\n";
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            // Autoflush pushes each println into the buffer at once.
            System.setOut(new PrintStream(printed, true));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // The expected lines trace the shared state: removing id 1 drops node 1, so isConnected
        // prints the NodeIdNotFoundException text; the next addPath gets id 3, not a reused 1; the
        // unknown word fly falls to the default. \r\n is normalised so the check passes whatever
        // the platform line separator is.
        assertEquals(String.join("\n", "1", "2", "3 4", "3", "ok", "false", "node 1 not found",
            "3", "512", "no such command: fly") + "\n", printed.toString().replace("\r\n", "\n"));
    }
}
