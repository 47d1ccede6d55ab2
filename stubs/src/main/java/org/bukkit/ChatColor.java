// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Declares no colour constants, unlike Bukkit's ChatColor, which has constants such as RED.
     * Only the code translation is imitated.
     */
    ;
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(code -> '\u00A7' + code.group(1).toLowerCase());
    }
}
