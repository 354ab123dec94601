/*
 * Camera update case whose only field is the out flag.
 */
package maps;

public class PlatformCameraUpdateZoom {

    public boolean out;
}
