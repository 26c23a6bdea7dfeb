// Stand-in for the game server's API.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private double health = 20;

	public Player(String name, Set<String> permissions) {
		super(name, permissions);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Accepts any value, unlike Bukkit, which throws outside zero to max health.
		this.health = health;
		System.out.println(getName() + " health: " + health);
	}
}
