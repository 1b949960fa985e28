// the smaller one stands for A, the bigger one stands for B
public class Edge {
    private int nodeA;
    private int nodeB;

    /**
     * Storing the ends sorted makes Edge(5, 2) equal Edge(2, 5), so map lookups ignore direction.
     */
    public Edge(int a, int b) {
        nodeA = Integer.min(a, b);
        nodeB = Integer.max(a, b);
    }

    public int getA() {
        return nodeA;
    }

    public int getB() {
        return nodeB;
    }

    @Override
    public String toString() {
        return "From " + nodeA + " To " +  nodeB;
    }

    @Override
    public int hashCode() {
        // XOR is symmetric and agrees with equals, which compares both sorted ends; an edge from a
        // node to itself hashes to 0.
        return nodeA ^ nodeB;
    }

    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }
        if (!(obj instanceof Edge)) {
            return false;
        }
        if (hashCode() != obj.hashCode()) {
            return false;
        }
        if (this.nodeA == ((Edge) obj).getA() && this.nodeB == ((Edge) obj).getB()) {
            return true;
        }
        return false;
    }
}
