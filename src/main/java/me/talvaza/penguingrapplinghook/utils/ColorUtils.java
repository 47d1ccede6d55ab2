/*
 * Converts '&'-prefixed color codes in text into Minecraft's section-sign chat formatting.
 */
package me.talvaza.penguingrapplinghook.utils;

import org.bukkit.ChatColor;

public class ColorUtils {

    public static String translateColorCodes(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
