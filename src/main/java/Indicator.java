/**
 * Holds the Weight type by which every Node sharing it currently prices.
 */
public class Indicator implements Query {
    private Weight current = Weight.ROUTE;

    public void setCurrent(Weight type) {
        current = type;
    }

    public Weight getCurrent() {
        return current;
    }
}
