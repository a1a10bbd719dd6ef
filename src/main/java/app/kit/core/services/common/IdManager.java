package app.kit.core.services.common;

/**
 * Handed to every kit by its host; the kits in this app read no ids from it.
 */
public class IdManager {
}
