/*
 * Four stabilization outcomes; a use case with no option resolves to UNSPECIFIED.
 */
package stabilization;

public enum StabilizationMode {
    UNSPECIFIED,
    OFF,
    ON,
    PREVIEW
}
