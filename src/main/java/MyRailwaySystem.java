/*
 * Keeps paths under ids in both directions, a per-node count of occurrences across paths, and a
 * map from each undirected edge to the ids of the paths using it. Adding or removing a path
 * updates these, empties four per-type answer caches and marks the Dijkstra helper stale. Every
 * distance query calls isConnected first, which validates the ids, rebuilds the helper and block
 * count when stale, and fills the route cache. The price, transfer and unpleasantness queries then
 * run the helper once from the smaller endpoint and cache every pair it yields.
 */
import com.oocourse.specs3.models.NodeIdNotFoundException;
import com.oocourse.specs3.models.NodeNotConnectedException;
import com.oocourse.specs3.models.Path;
import com.oocourse.specs3.models.PathIdNotFoundException;
import com.oocourse.specs3.models.PathNotFoundException;
import com.oocourse.specs3.models.RailwaySystem;

import java.util.HashMap;
import java.util.HashSet;

public class MyRailwaySystem implements RailwaySystem, Query {
    // define some necessary variables
    private HashMap<Path, Integer> pathList;
    private HashMap<Integer, Path> pidList;
    /**
     * Last id handed out; ids start at 1 and are never reused after a removal.
     */
    private int number;
    /**
     * Occurrences of each node id over all paths; a node is present only while its count is above
     * 0.
     */
    private HashMap<Integer, Integer> sum;
    // whether cache needs to be rebuild
    private boolean changed;
    // the cache for block lazy calculation
    private int blockCache;
    /**
     * Undirected edge to the ids of the paths containing it; each new Dijkstra is built from this
     * map.
     */
    private HashMap<Edge, HashSet<Integer>> edgeMap;
    /**
     * disMap, pleMap, tikMap and traMap hold route, unpleasantness, price and transfer results,
     * keyed by the sorted endpoint pair.
     */
    private HashMap<Edge, Integer> disMap;
    private HashMap<Edge, Integer> pleMap;
    private HashMap<Edge, Integer> tikMap;
    private HashMap<Edge, Integer> traMap;
    private Dijkstra traveler;

    public MyRailwaySystem() {
        this.number = 0;
        this.changed = true;
        this.pathList = new HashMap<>();
        this.pidList = new HashMap<>();
        this.sum = new HashMap<>();
        this.blockCache = 0;
        this.edgeMap = new HashMap<>();
        this.disMap = new HashMap<>();
        this.pleMap = new HashMap<>();
        this.tikMap = new HashMap<>();
        this.traMap = new HashMap<>();
    }

    @Override
    public int getLeastTicketPrice(int fromNodeId, int toNodeId) throws NodeIdNotFoundException, NodeNotConnectedException {
        // check for validation
        if (!isConnected(fromNodeId, toNodeId)) {
            throw new NodeNotConnectedException(fromNodeId, toNodeId);
        }
        // Checked after isConnected, so unknown ids still throw; a node to itself costs nothing.
        if (fromNodeId == toNodeId) {
            return 0;
        }

        Edge edge = new Edge(fromNodeId, toNodeId);
        // isConnected has already rebuilt traveler if it was stale. One run from the smaller id
        // records every station it reaches, and the key's first end is that same smaller id, so
        // the lookup below finds it.
        if (!tikMap.containsKey(edge)) {
            tikMap.putAll(traveler.run(Integer.min(fromNodeId, toNodeId), Weight.PRICE));
        }
        return tikMap.get(edge);
    }

    @Override
    public int getLeastTransferCount(int fromNodeId, int toNodeId) throws NodeIdNotFoundException, NodeNotConnectedException {
        // check for validation
        if (!isConnected(fromNodeId, toNodeId)) {
            throw new NodeNotConnectedException(fromNodeId, toNodeId);
        }
        if (fromNodeId == toNodeId) {
            return 0;
        }

        Edge edge = new Edge(fromNodeId, toNodeId);
        // Same caching as the price query, under the transfer weight.
        if (!traMap.containsKey(edge)) {
            traMap.putAll(traveler.run(Integer.min(fromNodeId, toNodeId), Weight.TRANSFER));
        }
        return traMap.get(edge);
    }

    @Override
    public int getLeastUnpleasantValue(int fromNodeId, int toNodeId) throws NodeIdNotFoundException, NodeNotConnectedException {
        // check for validation
        if (!isConnected(fromNodeId, toNodeId)) {
            throw new NodeNotConnectedException(fromNodeId, toNodeId);
        }
        if (fromNodeId == toNodeId) {
            return 0;
        }

        Edge edge = new Edge(fromNodeId, toNodeId);
        // Same caching as the price query, under the pleasant weight.
        if (!pleMap.containsKey(edge)) {
            pleMap.putAll(traveler.run(Integer.min(fromNodeId, toNodeId), Weight.PLEASANT));
        }
        return pleMap.get(edge);
    }

    @Override
    public int getConnectedBlockCount() {
        // check for cache
        if (this.changed) {
            this.changed = false;
            this.traveler = new Dijkstra(this.edgeMap);
            this.blockCache = traveler.block(new HashSet<>(this.sum.keySet()));
        }
        return this.blockCache;
    }

    @Override
    public int getUnpleasantValue(Path path, int fromIndex, int toIndex) {
        int value = 0;
        // Indices may come in either order; the sum covers each consecutive pair between them, so
        // nodes 3 then 9 add 4^4 = 256.
        for (int i = Integer.min(fromIndex, toIndex); i < Integer.max(fromIndex, toIndex); i++) {
            value += new Cost(path.getNode(i), path.getNode(i + 1)).getWeight(Weight.PLEASANT);
        }
        return value;
    }

    @Override
    public int getShortestPathLength(int fromNodeId, int toNodeId) throws NodeIdNotFoundException, NodeNotConnectedException {
        // check for validation
        if (!isConnected(fromNodeId, toNodeId)) {
            throw new NodeNotConnectedException(fromNodeId, toNodeId);
        }
        if (fromNodeId == toNodeId) {
            return 0;
        }

        // The isConnected call above has already filled disMap for this pair.
        return disMap.get(new Edge(fromNodeId, toNodeId));
    }

    @Override
    public boolean isConnected(int fromNodeId, int toNodeId) throws NodeIdNotFoundException {
        // check for validation
        if (!sum.containsKey(fromNodeId)) {
            throw new NodeIdNotFoundException(fromNodeId);
        }
        if (!sum.containsKey(toNodeId)) {
            throw new NodeIdNotFoundException(toNodeId);
        }
        if (fromNodeId == toNodeId) {
            return true;
        }

        Edge edge = new Edge(fromNodeId, toNodeId);

        // check for cache
        if (changed) {
            changed = false;
            this.traveler = new Dijkstra(this.edgeMap);
            this.blockCache = this.traveler.block(new HashSet<>(this.sum.keySet()));
        }

        // check for if the answer has been calculated
        if (!disMap.containsKey(edge)) {
            // A miss runs from the smaller id and stores every station reached, so later queries
            // from that id hit the cache.
            disMap.putAll(traveler.run(Integer.min(fromNodeId, toNodeId), Weight.ROUTE));
        }
        // Stations the run never reached are absent from the map, which reads as not connected.
        return disMap.containsKey(edge) && disMap.get(edge) != Integer.MAX_VALUE;
    }

    @Override
    public boolean containsEdge(int fromNodeId, int toNodeId) {
        return edgeMap.containsKey(new Edge(fromNodeId, toNodeId));
    }

    @Override
    public boolean containsNode(int nodeId) {
        return this.sum.containsKey(nodeId);
    }

    @Override
    public int size() {
        return this.pidList.size();
    }

    @Override
    public boolean containsPath(Path path) {
        if (pathList == null) {
            return false;
        }
        return pathList.containsKey(path);
    }

    @Override
    public boolean containsPathId(int pathId) {
        if (pidList == null) {
            return false;
        }
        return pidList.containsKey(pathId);
    }

    @Override
    public Path getPathById(int pathId) throws PathIdNotFoundException {
        if (containsPathId(pathId)) {
            return pidList.get(pathId);
        } else {
            throw new PathIdNotFoundException(pathId);
        }
    }

    @Override
    public int getPathId(Path path) throws PathNotFoundException {
        if (path == null || !path.isValid() || !containsPath(path)) {
            throw new PathNotFoundException(path);
        } else {
            return pathList.get(path);
        }
    }

    @Override
    public int addPath(Path path) {
        // Null or invalid paths get 0, which no stored path uses as an id.
        if (path == null || !path.isValid()) {
            return 0;
        }
        // A path already stored keeps its id, and its node counts are not raised again.
        if (containsPath(path)) {
            return pathList.get(path);
        } else {
            // Each occurrence counts, so a node repeated within one path is decremented the same
            // number of times on removal.
            for (int p : path) {
                sum.merge(p, 1, Integer::sum);
            }
            number++;
            addHash(path, number);
            pathList.put(path, number);
            pidList.put(number, path);
            return number;
        }
    }

    @Override
    public int removePath(Path path) throws PathNotFoundException {
        if (path == null || !path.isValid() || !containsPath(path)) {
            throw new PathNotFoundException(path);
        } else {
            // The id is read from pathList here and below, before the last line removes it from
            // pathList and returns it.
            pidList.remove(pathList.get(path));
            removeHash(path, pathList.get(path));
            for (int p : path) {
                sum.merge(p, -1, Integer::sum);
                if (sum.get(p) == 0) {
                    sum.remove(p);
                }
            }
            return pathList.remove(path);
        }
    }

    @Override
    public void removePathById(int pathId) throws PathIdNotFoundException {
        if (containsPathId(pathId)) {
            // pidList is removed last because the steps before it still look up the path through
            // it.
            pathList.remove(pidList.get(pathId));
            removeHash(pidList.get(pathId), pathId);
            for (int p : pidList.get(pathId)) {
                sum.merge(p, -1, Integer::sum);
                if (sum.get(p) == 0) {
                    sum.remove(p);
                }
            }
            pidList.remove(pathId);
        } else {
            throw new PathIdNotFoundException(pathId);
        }
    }

    @Override
    public int getDistinctNodeCount() {
        return this.sum.size();
    }

    private void addHash(Path path, int id) {
        // Each consecutive pair adds this path's id to the edge's owner set; a repeated pair just
        // re-adds it.
        for (int i = 0; i < path.size() - 1; i++) {
            Edge edge = new Edge(path.getNode(i), path.getNode(i + 1));
            if (!this.edgeMap.containsKey(edge)) {
                this.edgeMap.put(edge, new HashSet<>());
            }
            this.edgeMap.get(edge).add(id);
        }
        // Any edge change can alter every cached answer, so all four caches are emptied and the
        // helper is flagged for rebuild.
        this.disMap.clear();
        this.pleMap.clear();
        this.tikMap.clear();
        this.traMap.clear();
        this.changed = true;
    }

    private void removeHash(Path path, int id) {
        for (int i = 0; i < path.size() - 1; i++) {
            Edge edge = new Edge(path.getNode(i), path.getNode(i + 1));
            HashSet<Integer> owners = this.edgeMap.get(edge);
            // Occurs when a pair repeats within the path and its edge was already dropped on an
            // earlier step.
            if (owners == null) {
                continue;
            }
            owners.remove(id);
            // an edge no path uses any more is no longer part of the system
            if (owners.isEmpty()) {
                this.edgeMap.remove(edge);
            }
        }
        this.disMap.clear();
        this.pleMap.clear();
        this.tikMap.clear();
        this.traMap.clear();
        this.changed = true;
    }
}
