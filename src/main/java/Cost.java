/**
 * Gives an edge's cost under each Weight type: getWeight for riding it, getTransfer for changing
 * lines at a station, and -1 for any other type. The node-pair constructor charges 1 for route and
 * price and 0 for transfer count. For pleasantness it charges 4 to the power of the larger
 * non-negative id remainder mod 5; for example, nodes 7 and -3 both leave 2, giving 16. The
 * single-value constructor puts one number on every riding weight.
 */
public class Cost implements Query {
    private int pleasantWeight = 0;
    private int routeLength = 1;
    private int routeSwitch = 0;
    private int transferWeight = 0;
    private int transferSwitch = 1;
    private int pleasantSwitch = 32;
    private int priceSwitch = 2;

    public Cost(int nodeA, int nodeB) {
        pleasantWeight = (int) Math.pow(4, Integer.max((nodeA % 5 + 5) % 5, (nodeB % 5 + 5) % 5));
    }

    public Cost(int cost) {
        this.pleasantWeight = cost;
        this.routeLength = cost;
        this.transferWeight = cost;
        this.priceSwitch = 0;
        this.routeSwitch = 0;
        this.pleasantSwitch = 0;
    }

    public int getWeight(Weight type) {
        switch (type) {
            case ROUTE:
                return routeLength;
            case TRANSFER:
                return transferWeight;
            case PLEASANT:
                return pleasantWeight;
            case PRICE:
                return routeLength;
            default:
                return -1;
        }
    }

    public int getTransfer(Weight type) {
        switch (type) {
            case ROUTE:
                return routeSwitch;
            case TRANSFER:
                return transferSwitch;
            case PLEASANT:
                return pleasantSwitch;
            case PRICE:
                return priceSwitch;
            default:
                return -1;
        }
    }
}
