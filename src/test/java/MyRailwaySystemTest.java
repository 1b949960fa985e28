/*
 * Checks MyRailwaySystem through its public methods only, each test on a system it builds itself,
 * so no state is shared between tests. Path ids are given in the order the helper adds the arrays.
 * The tests cover id handling, node and edge bookkeeping, connectivity, the four least-cost
 * queries and how answers change after removal.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oocourse.specs3.models.NodeIdNotFoundException;
import com.oocourse.specs3.models.NodeNotConnectedException;
import com.oocourse.specs3.models.PathIdNotFoundException;
import com.oocourse.specs3.models.PathNotFoundException;
import org.junit.jupiter.api.Test;

class MyRailwaySystemTest {
    /**
     * Paths are added in argument order, so the first array gets id 1, the second id 2, and so on.
     */
    private static MyRailwaySystem system(int[]... paths) {
        MyRailwaySystem system = new MyRailwaySystem();
        for (int[] path : paths) {
            system.addPath(new MyPath(path));
        }
        return system;
    }

    // 1 2 3 4 rides three stations on one path; 1 5, 5 4 ride two with a transfer
    private static MyRailwaySystem loopSystem() {
        return system(new int[] {1, 2, 3, 4}, new int[] {1, 5}, new int[] {5, 4});
    }

    @Test
    void addPathGivesNewIdsAndKnownIdForEqualPath() {
        MyRailwaySystem system = new MyRailwaySystem();
        assertEquals(1, system.addPath(new MyPath(1, 2, 3)));
        assertEquals(2, system.addPath(new MyPath(3, 4)));
        assertEquals(1, system.addPath(new MyPath(1, 2, 3)));
        assertEquals(0, system.addPath(new MyPath()));
        assertEquals(2, system.size());
    }

    @Test
    void removePathKeepsNodesOtherPathsUse() throws Exception {
        // Node 1 appears twice in 1 2 1 and is also on 1 3, so it survives the removal while node
        // 2 does not, leaving 1 and 3 as the two distinct nodes.
        MyRailwaySystem system = system(new int[] {1, 2, 1}, new int[] {1, 3});
        assertEquals(1, system.removePath(new MyPath(1, 2, 1)));
        assertFalse(system.containsPath(new MyPath(1, 2, 1)));
        assertTrue(system.containsNode(1));
        assertFalse(system.containsNode(2));
        assertEquals(2, system.getDistinctNodeCount());
        PathNotFoundException e = assertThrows(PathNotFoundException.class,
            () -> system.removePath(new MyPath(1, 2, 1)));
        // The message text comes from the path's toString, so it holds the ids separated by
        // spaces.
        assertTrue(e.getMessage().contains("1 2 1"));
    }

    @Test
    void removePathByIdNeverReusesTheId() throws Exception {
        MyRailwaySystem system = system(new int[] {1, 2}, new int[] {2, 3});
        system.removePathById(2);
        assertFalse(system.containsPathId(2));
        assertFalse(system.containsNode(3));
        assertThrows(PathIdNotFoundException.class, () -> system.removePathById(2));
        // Id 2 is gone for good: the same nodes added again get the next id, 3.
        assertEquals(3, system.addPath(new MyPath(2, 3)));
    }

    @Test
    void pathsAreFoundByIdAndByNodes() throws Exception {
        MyRailwaySystem system = system(new int[] {1, 2}, new int[] {2, 3});
        assertEquals(new MyPath(2, 3), system.getPathById(2));
        assertEquals(2, system.getPathId(new MyPath(2, 3)));
        assertTrue(system.containsPath(new MyPath(1, 2)));
        // The reversed order is a different path even though it uses the same edge.
        assertFalse(system.containsPath(new MyPath(2, 1)));
        assertTrue(system.containsPathId(1));
        assertEquals(2, system.size());
        assertThrows(PathIdNotFoundException.class, () -> system.getPathById(3));
        assertThrows(PathNotFoundException.class, () -> system.getPathId(new MyPath(3, 2)));
    }

    @Test
    void nodesAndEdgesComeFromThePaths() {
        MyRailwaySystem system = system(new int[] {1, 2, 3}, new int[] {3, 4});
        assertTrue(system.containsNode(4));
        assertFalse(system.containsNode(5));
        // Edges are found in both directions; 1 and 3 share a path but are not adjacent on it.
        assertTrue(system.containsEdge(2, 1));
        assertFalse(system.containsEdge(1, 3));
        assertEquals(4, system.getDistinctNodeCount());
    }

    @Test
    void isConnectedAcrossPathsOnly() throws Exception {
        // 1 and 3 are linked only through node 2 on two separate paths; 4 exists but lies in
        // another block, while 6 is unknown and raises an exception naming it.
        MyRailwaySystem system = system(new int[] {1, 2}, new int[] {2, 3}, new int[] {4, 5});
        assertTrue(system.isConnected(1, 3));
        assertFalse(system.isConnected(3, 4));
        NodeIdNotFoundException e = assertThrows(NodeIdNotFoundException.class,
            () -> system.isConnected(1, 6));
        assertTrue(e.getMessage().contains("6"));
    }

    @Test
    void connectedBlocksMergeWhenAPathJoinsThem() {
        MyRailwaySystem system = system(new int[] {1, 2}, new int[] {3, 4}, new int[] {5});
        // The blocks are {1, 2}, {3, 4} and the lone node 5; path 2 3 merges the first two,
        // leaving 2.
        assertEquals(3, system.getConnectedBlockCount());
        system.addPath(new MyPath(2, 3));
        assertEquals(2, system.getConnectedBlockCount());
    }

    @Test
    void shortestPathLengthCountsStationsAcrossTransfers() throws Exception {
        MyRailwaySystem system = loopSystem();
        system.addPath(new MyPath(9, 8));
        // The route 4 5 1 has two edges over two paths and beats three edges on 1 2 3 4, so
        // transfers add nothing here; node 9 exists, so the error is NodeNotConnectedException
        // rather than NodeIdNotFoundException.
        assertEquals(2, system.getShortestPathLength(4, 1));
        NodeNotConnectedException e = assertThrows(NodeNotConnectedException.class,
            () -> system.getShortestPathLength(1, 9));
        assertTrue(e.getMessage().contains("1") && e.getMessage().contains("9"));
    }

    @Test
    void leastTicketPriceChargesTwoForATransfer() throws Exception {
        // Going 1 2 3 4 costs 3 edges, while 1 5 4 costs 2 edges plus 2 for the transfer, 4, so 3
        // is the least.
        assertEquals(3, loopSystem().getLeastTicketPrice(1, 4));
    }

    @Test
    void leastTransferCountPrefersOnePath() throws Exception {
        MyRailwaySystem system = loopSystem();
        assertEquals(0, system.getLeastTransferCount(1, 4));
        // 2 must ride path 1 2 3 4 to node 1, then change to 1 5, which is one transfer.
        assertEquals(1, system.getLeastTransferCount(2, 5));
    }

    @Test
    void leastUnpleasantValueAddsEdgesAndTransfers() throws Exception {
        MyRailwaySystem system = system(new int[] {1, 2, 3, 4}, new int[] {4, 5, 6});
        // 16 + 64 + 256 on the first path, 32 to change, 256 + 4 on the second
        assertEquals(628, system.getLeastUnpleasantValue(1, 6));
        // A trip from a node to itself costs nothing.
        assertEquals(0, system.getLeastUnpleasantValue(3, 3));
    }

    @Test
    void unpleasantValueOfAStretchTakesIndicesInEitherOrder() {
        MyRailwaySystem system = new MyRailwaySystem();
        MyPath path = new MyPath(7, 9, 3);
        // An empty system still answers, since only the path passed in is read; 0 to 2 spans edges
        // 7 9 and 9 3 for 512, and 9 3 alone gives 256, so 7 9 also adds 256.
        assertEquals(512, system.getUnpleasantValue(path, 0, 2));
        assertEquals(256, system.getUnpleasantValue(path, 2, 1));
        assertEquals(0, system.getUnpleasantValue(path, 1, 1));
    }

    @Test
    void answersChangeAfterAPathIsRemoved() throws Exception {
        MyRailwaySystem system = loopSystem();
        assertEquals(2, system.getShortestPathLength(1, 4));
        system.removePath(new MyPath(5, 4));
        // Without 5 4 the only route left is 1 2 3 4, so the length rises from 2 to 3 and the
        // earlier answer is not reused.
        assertEquals(3, system.getShortestPathLength(1, 4));
    }

    @Test
    void oneNodePathsAreNodesWithoutEdges() throws Exception {
        // Each single-node path adds a node with no edges, so the two nodes form two blocks; both
        // exist, which is why the length query raises NodeNotConnectedException, and a node to
        // itself still costs 0.
        MyRailwaySystem system = system(new int[] {1}, new int[] {2});
        assertEquals(2, system.getConnectedBlockCount());
        assertFalse(system.isConnected(1, 2));
        assertThrows(NodeNotConnectedException.class, () -> system.getShortestPathLength(1, 2));
        assertEquals(0, system.getLeastTicketPrice(2, 2));
    }
}
