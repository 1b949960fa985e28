/*
 * A Node is either an outgoing edge in the Dijkstra adjacency lists or an entry in its priority
 * queue, and one built from an Indicator alone serves as that queue's comparator. Its cost is read
 * at call time under the Indicator's current type, as a switch cost when transfer is set, so one
 * graph serves every type.
 */
import java.util.Comparator;

class Node implements Comparator<Node>, Query {
    private int node;
    private boolean transfer = false;
    /**
     * Set by the block walk and never cleared.
     */
    private boolean visited = false;
    private Cost cost;
    private Indicator indicator;

    public Node(Indicator indicator) {
        this.node = 0;
        this.cost = new Cost(Integer.MAX_VALUE);
        this.indicator = indicator;
    }

    public void setVisited() {
        visited = true;
    }

    public boolean getVisited() {
        return visited;
    }

    public Node(int node, Cost cost, Indicator indicator, boolean transfer) {
        this.node = node;
        this.cost = cost;
        this.transfer = transfer;
        this.indicator = indicator;
    }

    /**
     * With a node-pair Cost, a transfer edge returns 32 under PLEASANT and 2 under PRICE, while a
     * riding edge returns its riding weight.
     */
    public int getCost() {
        if (transfer) {
            return cost.getTransfer(indicator.getCurrent());
        } else {
            return cost.getWeight(indicator.getCurrent());
        }
    }

    public int getNode() {
        return this.node;
    }

    /**
     * Orders by cost alone, comparing the two arguments rather than this object.
     */
    @Override
    public int compare(Node node1, Node node2) {
        return Integer.compare(node1.getCost(), node2.getCost());
    }
}
