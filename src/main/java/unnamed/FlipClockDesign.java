package unnamed;

/** The style keys that FlipClockWidget reads. */
public enum FlipClockDesign { flip_mode, no_flip, corner_radius }
