package mapmodel;

/**
 * A cap drawn with an icon, sized for a line of width refWidth.
 */
public class CustomLineCap extends LineCap {

    public final IconDescriptor icon;
    public final float refWidth;

    public CustomLineCap(IconDescriptor icon, float refWidth) {
        this.icon = icon;
        this.refWidth = refWidth;
    }
}
