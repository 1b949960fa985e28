/*
 * Turns the edge-to-path map into a layered graph in which each station has one copy per path that
 * uses it, plus a layer-0 arrival copy and a layer -1 departure copy. Leaving a path and boarding
 * one are both free, while passing from arrival to departure costs the transfer price, so line
 * changes are charged only between rides. block walks this graph to count groups. run prices the
 * graph for one Weight type, starting from the source's departure copy.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public class Dijkstra implements Query {
    private Set<Integer> settled;
    private PriorityQueue<Node> nodeQueue;
    private HashMap<Integer, List<Node>> reachMap;
    private HashMap<Integer, Integer> distMap;
    private Indicator indicator;
    // counter for the compact index given to each original node id
    private int number = 0;
    /**
     * reflector and reverter translate original ids to compact indices and back; entries are only
     * ever added, so indices stay fixed for this instance.
     */
    private HashMap<Integer, Integer> reflector = new HashMap<>();
    private HashMap<Integer, Integer> reverter = new HashMap<>();

    /**
     * The layered index is the compact index plus 5000 times the layer, where the layer is a path
     * id, 0 or -1; unseen nodes are registered first. Compact index 3 gives 10003 in path 2 and
     * -4997 in layer -1.
     */
    private int getReflection(int id, int node) {
        if (reflector.containsKey(node)) {
            return reflector.get(node) + 5000 * id;
        } else {
            number++;
            reflector.put(node, number);
            reverter.put(number, node);
            return number + 5000 * id;
        }
    }

    /**
     * The non-negative remainder mod 5000 strips the layer, turning both -4997 and 10003 back into
     * 3; this holds while compact indices stay below 5000.
     */
    private int getReversion(int node) {
        return reverter.get((node % 5000 + 5000) % 5000);
    }

    /**
     * connect edges join copies of one station and cost 0 for every type; the rest take the
     * node-pair Cost of the original ids.
     */
    private void putMap(int nodeA, int nodeB, boolean transfer, boolean connect) {
        if (!reachMap.containsKey(nodeA)) {
            reachMap.put(nodeA, new ArrayList<>());
        }
        if (connect) {
            reachMap.get(nodeA).add(new Node(nodeB, new Cost(0), indicator, transfer));
        } else {
            reachMap.get(nodeA).add(new Node(nodeB,
                    new Cost(getReversion(nodeA), getReversion(nodeB)),
                    indicator, transfer));
        }
    }

    public Dijkstra(HashMap<Edge, HashSet<Integer>> edgeMap) {
        indicator = new Indicator();
        reachMap = new HashMap<>();
        int nodeStart;
        int nodeEnd;
        for (Edge edge : edgeMap.keySet()) {
            nodeStart = edge.getA();
            nodeEnd = edge.getB();
            // For each owning path: ride both ways within that path's layer, alight from each end
            // to layer 0 and board from layer -1 for free, and pass from layer 0 to layer -1 at
            // the transfer price.
            for (int id : edgeMap.get(edge)) {
                putMap(getReflection(id, nodeStart), getReflection(id, nodeEnd), false, false);
                putMap(getReflection(id, nodeEnd), getReflection(id, nodeStart), false, false);
                putMap(getReflection(id, nodeStart), getReflection(0, nodeStart), false, true);
                putMap(getReflection(-1, nodeStart), getReflection(id, nodeStart), false, true);
                putMap(getReflection(id, nodeEnd), getReflection(0, nodeEnd), false, true);
                putMap(getReflection(-1, nodeEnd), getReflection(id, nodeEnd), false, true);
                putMap(getReflection(0, nodeEnd), getReflection(-1, nodeEnd), true, false);
                putMap(getReflection(0, nodeStart), getReflection(-1, nodeStart), true, false);
            }
        }
    }

    // depth-first walk removing every reached original node from the set
    private void depth(HashSet<Integer> nodes, HashMap<Integer, List<Node>> edges, int node) {
        if (!edges.containsKey(node)) {
            return;
        }
        for (Node n : edges.get(node)) {
            if (n.getVisited()) {
                continue;
            }
            n.setVisited();
            depth(nodes, edges, n.getNode());
        }
        // Reversion maps every layer's copy to one original id, so reaching any copy removes that
        // station.
        nodes.remove(getReversion(node));
    }

    // auto remove the node it held
    private int removeAny(HashSet<Integer> nodes) {
        Iterator<Integer> itr = nodes.iterator();
        if (itr.hasNext()) {
            int first = itr.next();
            itr.remove();
            return first;
        }
        throw new RuntimeException();
    }

    /**
     * Each round takes one remaining id and removes every station reachable from its departure
     * copy; the visited marks stay on the shared Node edges afterwards.
     */
    public int block(HashSet<Integer> sum) {
        HashSet<Integer> nodes = new HashSet<>(sum);
        HashMap<Integer, List<Node>> edges = new HashMap<>(reachMap);
        int res = 0;
        while (!nodes.isEmpty()) {
            res++;
            // removeAny already removed the start, so a node with no edges still counts as one
            // block.
            depth(nodes, edges, getReflection(-1, removeAny(nodes)));
        }
        return res;
    }

    public void dijkstra(int src) {
        // Add source node to the priority queue
        nodeQueue.add(new Node(src, new Cost(0), indicator, false));
        // Distance to the source is 0
        distMap.put(src, 0);
        int u;
        // Stale queue entries are not dropped, so a node may be popped again. The loop ends once
        // as many nodes are settled as the adjacency map has keys, or when the queue empties.
        while (settled.size() != reachMap.size() && !nodeQueue.isEmpty()) {
            // remove the minimum distance node from the queue
            u = nodeQueue.remove().getNode();
            // adding the node whose distance is finalized
            settled.add(u);
            process(u);
        }
    }

    // relax the edge from u to v
    private void update(HashMap<Integer, Integer> map, Node v, int u) {
        // A[Extract-Min(Q)] + w[ Extract-Min(Q),i]
        int edgeDistance = v.getCost();

        int newDistance = map.getOrDefault(u, Integer.MAX_VALUE) + edgeDistance;

        // If new distance is cheaper in cost
        if (newDistance < map.getOrDefault(v.getNode(), Integer.MAX_VALUE)) {
            map.put(v.getNode(), newDistance);
        }
    }

    // process all the neighbors of u
    private void process(int u) {
        if (!reachMap.containsKey(u)) {
            return;
        }
        Node v;
        for (int i = 0; i < reachMap.get(u).size(); i++) {
            v = reachMap.get(u).get(i);

            // If current node hasn't already been processed
            if (!settled.contains(v.getNode())) {
                update(distMap, v, u);
                // add it to the queue.
                nodeQueue.add(new Node(v.getNode(),
                        new Cost(distMap.getOrDefault(v.getNode(), Integer.MAX_VALUE)),
                        indicator, false));
            }
        }
    }

    /**
     * Per-run state is reset, so one instance serves every type. Copies of a station fold into
     * Edge(src, station) by minimum; for example, an arrival copy at 4 and a path copy at 6 give
     * 4, and src itself gives 0.
     */
    public HashMap<Edge, Integer> run(int src, Weight type) {
        indicator.setCurrent(type);
        distMap = new HashMap<>();
        settled = new HashSet<>();
        // new Node(indicator) acts only as the comparator, ordering entries by their cost under
        // the current type.
        nodeQueue = new PriorityQueue<>(reachMap.size() + 1, new Node(indicator));
        dijkstra(getReflection(-1, src));
        HashMap<Edge, Integer> result = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : distMap.entrySet()) {
            result.merge(new Edge(src, getReversion(entry.getKey())), entry.getValue(), Integer::min);
        }
        return result;
    }
}
