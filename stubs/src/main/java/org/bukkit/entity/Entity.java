// Stand-in for the Bukkit server API (stubs/), not the real server: only what SuperLobby calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** Every change a player would see prints one line that starts with the entity's name. */
public abstract class Entity {
	private final String name;
	private Location location;
	private Entity passenger;
	private Entity vehicle;

	protected Entity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public abstract EntityType getType();

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		show("teleported to " + location);
		return true;
	}

	/** Nothing a player sees. */
	public void setFallDistance(float distance) {
	}

	public void setVelocity(Vector velocity) {
		show("velocity " + velocity);
	}

	public Entity getPassenger() {
		return passenger;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		passenger.vehicle = this;
		show("carries " + passenger.getName());
		return true;
	}

	public boolean eject() {
		show("ejects " + passenger.getName());
		passenger.vehicle = null;
		passenger = null;
		return true;
	}

	protected void show(String change) {
		Bukkit.getServer().print(name + " " + change);
	}
}
