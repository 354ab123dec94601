package cameracore;

/**
 * The camera system's use-case-config factory, as the provider holds it.
 */
public final class ConfigFactory {
}
