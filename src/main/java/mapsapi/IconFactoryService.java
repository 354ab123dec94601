package mapsapi;

/**
 * The maps service's factory of marker icons.
 */
public interface IconFactoryService {

    String DESCRIPTOR = "mapsapi.IconFactoryService";
}
