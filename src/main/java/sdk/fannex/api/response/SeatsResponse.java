package sdk.fannex.api.response;

import java.util.List;

/**
 * The seats of a section: either rows, each with its seats, or (for a section without rows) the
 * seats alone. The other list is null.
 */
public class SeatsResponse {
    private List<Row> rows;
    private List<Integer> seats;

    public List<Row> getRows() {
        return rows;
    }

    public List<Integer> getSeats() {
        return seats;
    }

    public static class Row {
        private String name;
        private List<Integer> seats;

        public String getName() {
            return name;
        }

        public List<Integer> getSeats() {
            return seats;
        }
    }
}
