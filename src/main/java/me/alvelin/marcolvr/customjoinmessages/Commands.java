/*
 * Rereads the plugin config when the first argument is reload in any letter case, else sends a
 * usage line showing plugin.version; returning true keeps Bukkit from printing its own usage text.
 */
package me.alvelin.marcolvr.customjoinmessages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {
	Main plugin = Main.getPlugin(Main.class);
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			plugin.reloadConfig();
			sender.sendMessage("§7[§bCJM§7] §aConfig reloaded!");
		} else {
			sender.sendMessage("§7[§bCJM§7] §eUsage: /cjm reload §7(v" + plugin.version + ")");
		}
		return true;
	}
}
