package windowcompat;

/** Thrown when a value matches none of the cases a caller knows. */
public class UnmatchedBranchException extends RuntimeException {
}
