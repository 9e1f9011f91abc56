package namingpolicy;

/**
 * Naming policies for transforming property names.
 */
public enum NamingPolicy {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal() values.
     */
    NO_POLICY,
    IDENTITY,
    CAMEL_CASE,
    PASCAL_CASE,
    LOWER_CASE_WITH_UNDERSCORES;

    private NamingPolicy()
    {
    }
}
