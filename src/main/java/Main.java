/*
 * Answers a text script of railway commands, one printed line per input line, all against a single
 * MyRailwaySystem that lives for the whole run, so each command sees the paths left by earlier
 * ones. main only starts a worker thread on run and waits for it. run reads lines until end of
 * input and hands each to answer, split on whitespace. answer picks the system method by the first
 * word, parses the other words as ints, and prints either the result through String.valueOf or the
 * message of whatever exception was raised.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Reads standard input to its end, one command a line: a RailwaySystem method name, then integers;
 * a path is given as its node ids. Prints one line for each command.
 */
public class Main {
    public static void main(String[] args) throws InterruptedException {
        // Dijkstra.depth recurses once per edge it walks, so the loop runs on a 512 MB stack.
        Thread loop = new Thread(null, Main::run, "main", 1L << 29);
        loop.start();
        // Waiting here means main returns only after every line has been answered, which MainTest
        // relies on before it restores System.out; if the worker dies from an uncaught exception,
        // join still returns normally.
        loop.join();
    }

    private static void run() {
        // One system for all lines: an id given by addPath on one line is the id later lines must
        // use.
        MyRailwaySystem system = new MyRailwaySystem();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // trim comes first so leading spaces do not yield an empty first word; a blank
                // line still splits to a single empty word and prints "no such command: " with
                // nothing after it.
                System.out.println(answer(system, line.trim().split("\\s+")));
            }
        } catch (IOException e) {
            // Runnable.run cannot throw a checked exception, so a read failure is rethrown
            // unchecked and ends the worker thread.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Path commands read every word after the first as a node id; the other commands read fixed
     * positions 1 to 3, and extra words are ignored.
     */
    private static String answer(MyRailwaySystem system, String[] words) {
        try {
            Object result = switch (words[0]) {
                case "addPath" -> system.addPath(path(words));
                case "removePath" -> system.removePath(path(words));
                case "getPathId" -> system.getPathId(path(words));
                case "containsPath" -> system.containsPath(path(words));
                // removePathById returns nothing, so "ok" is printed on success.
                case "removePathById" -> {
                    system.removePathById(arg(words, 1));
                    yield "ok";
                }
                // The result prints through MyPath.toString, so "getPathById 2" after "addPath 3
                // 4" prints "3 4".
                case "getPathById" -> system.getPathById(arg(words, 1));
                case "containsPathId" -> system.containsPathId(arg(words, 1));
                case "containsNode" -> system.containsNode(arg(words, 1));
                case "containsEdge" -> system.containsEdge(arg(words, 1), arg(words, 2));
                case "size" -> system.size();
                case "getDistinctNodeCount" -> system.getDistinctNodeCount();
                case "getConnectedBlockCount" -> system.getConnectedBlockCount();
                case "isConnected" -> system.isConnected(arg(words, 1), arg(words, 2));
                case "getShortestPathLength" -> system.getShortestPathLength(arg(words, 1), arg(words, 2));
                case "getLeastTicketPrice" -> system.getLeastTicketPrice(arg(words, 1), arg(words, 2));
                case "getLeastTransferCount" -> system.getLeastTransferCount(arg(words, 1), arg(words, 2));
                case "getLeastUnpleasantValue" -> system.getLeastUnpleasantValue(arg(words, 1), arg(words, 2));
                // The first number is a path id, looked up before the other two are used as
                // indices into that path; an unknown id prints the PathIdNotFoundException message
                // instead.
                case "getUnpleasantValue" -> system.getUnpleasantValue(
                        system.getPathById(arg(words, 1)), arg(words, 2), arg(words, 3));
                default -> "no such command: " + words[0];
            };
            return String.valueOf(result);
        } catch (Exception e) {
            // Covers the system's checked exceptions and also bad input: a missing word or a
            // non-integer word ends up here; an exception with no message prints "null".
            return e.getMessage();
        }
    }

    private static int arg(String[] words, int index) {
        // A missing position throws ArrayIndexOutOfBoundsException, and a word that is not an int
        // or lies outside the int range throws NumberFormatException; answer prints either
        // message.
        return Integer.parseInt(words[index]);
    }

    private static MyPath path(String[] words) {
        // skip(1) drops the command word; a path command with no numbers builds a path with zero
        // nodes, for which the tests expect addPath to return 0.
        return new MyPath(Arrays.stream(words).skip(1).mapToInt(Integer::parseInt).toArray());
    }
}
