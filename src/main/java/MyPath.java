/*
 * Holds a path as a private copy of its node ids in order and exposes them by index, by iteration
 * and as space-separated text. equals and hashCode both work on the full id sequence, so a path
 * rebuilt from the same ids matches one already stored as a hash key.
 */
import com.oocourse.specs3.models.Path;

import java.util.Arrays;
import java.util.Iterator;
import java.util.stream.Collectors;

/**
 * Node ids in order; equal ids in equal order make equal paths, so a rebuilt path is found again.
 */
public class MyPath implements Path {
    private final int[] nodes;

    public MyPath(int... nodes) {
        // The copy keeps later writes to the caller's array from changing this path, or its hash
        // while it is stored as a key.
        this.nodes = nodes.clone();
    }

    @Override
    public int size() {
        return nodes.length;
    }

    @Override
    public int getNode(int index) {
        // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
        return nodes[index];
    }

    // a one-node path is valid: it adds a node and no edge
    @Override
    public boolean isValid() {
        // Only an empty path is invalid; the tests expect addPath to answer 0 for one.
        return nodes.length > 0;
    }

    @Override
    public Iterator<Integer> iterator() {
        return Arrays.stream(nodes).iterator();
    }

    @Override
    public boolean equals(Object obj) {
        // Order counts, so 1 2 and 2 1 differ; null or any other Path implementation with the same
        // ids is not equal.
        return obj instanceof MyPath && Arrays.equals(nodes, ((MyPath) obj).nodes);
    }

    @Override
    public int hashCode() {
        // Built from the same array as equals, so equal paths always share a hash.
        return Arrays.hashCode(nodes);
    }

    // node ids separated by single spaces
    @Override
    public String toString() {
        return Arrays.stream(nodes).mapToObj(String::valueOf).collect(Collectors.joining(" "));
    }
}
