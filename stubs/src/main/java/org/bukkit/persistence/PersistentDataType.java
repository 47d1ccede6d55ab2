// Stand-in for the Bukkit API.
package org.bukkit.persistence;

/**
 * A final class with three constants that record only the complex type, where Bukkit's is an
 * interface whose types also convert between primitive and complex forms.
 */
public final class PersistentDataType<P, C> {
    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Double, Double> DOUBLE = new PersistentDataType<>(Double.class);
    public static final PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>(Integer.class);

    private final Class<C> complexType;

    private PersistentDataType(Class<C> complexType) { this.complexType = complexType; }

    public Class<C> getComplexType() { return complexType; }
}
