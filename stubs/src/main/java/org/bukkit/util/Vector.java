// Stand-in for the Bukkit API.
package org.bukkit.util;

/**
 * Keeps only subtract, multiply and normalize from Bukkit's Vector, and these change and return
 * this as Bukkit's do.
 */
public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vector subtract(Vector vec) { return set(x - vec.x, y - vec.y, z - vec.z); }

    public Vector multiply(double m) { return set(x * m, y * m, z * m); }

    public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }

    private Vector set(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }

    /**
     * Separates components with spaces, where Bukkit's Vector joins them with commas.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
