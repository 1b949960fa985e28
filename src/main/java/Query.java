/**
 * Lets implementers name Weight without qualifying it.
 */
public interface Query {
    /**
     * The constants are themselves Query values, because the enum implements the interface that
     * encloses it.
     */
    enum Weight implements Query {
        ROUTE, TRANSFER, PLEASANT, PRICE
    }
}
