package unnamed;

/** A result handed to a ResultCallback. */
public class ResultValue {
}
