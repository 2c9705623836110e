// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		StringBuilder out = new StringBuilder(text);
		for (int i = 0; i + 1 < out.length(); i++) {
			if (out.charAt(i) == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(out.charAt(i + 1)) >= 0) {
				out.setCharAt(i, '§');
				out.setCharAt(i + 1, Character.toLowerCase(out.charAt(i + 1)));
			}
		}
		return out.toString();
	}
}
