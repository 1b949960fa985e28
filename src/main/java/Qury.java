/**
 * Lets implementers name Weight without qualifying it.
 */
public interface Qury {
    enum Weight implements Qury {
        ROUTE, TRANSFER, PLEASANT, PRICE
    }
}
