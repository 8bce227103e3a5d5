/*
 * Pairs a vehicle entity with the Container that holds its items. The constructor keeps both
 * references, so slot changes made through this wrapper land in that same storage object.
 */
package net.lanbetec.blitzutility.entities.vehicles;

import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// A live view over a vehicle's item storage. Every call goes to the storage, except the
// still-valid check, which looks at the vehicle itself.
public class VehicleContainer implements Container {

	private final Entity vehicle;
	private final Container storage;

	public VehicleContainer(Entity vehicle, Container storage) {
		this.vehicle = vehicle;
		this.storage = storage;
	}

	@Override
	public int m_6643_() {
		return this.storage.m_6643_();
	}

	@Override
	public boolean m_7983_() {
		return this.storage.m_7983_();
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return this.storage.m_8020_(slot);
	}

	@Override
	public ItemStack m_7407_(int slot, int amount) {
		return this.storage.m_7407_(slot, amount);
	}

	@Override
	public ItemStack m_8016_(int slot) {
		return this.storage.m_8016_(slot);
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		this.storage.m_6836_(slot, stack);
	}

	@Override
	public void m_6596_() {
		this.storage.m_6596_();
	}

	@Override
	public boolean m_6542_(Player player) {
		// The check fails once the vehicle fails m_6084_() or once player.m_20280_(vehicle)
		// reaches 64, written as 8.0 squared; both checks must pass.
		return this.vehicle.m_6084_() && player.m_20280_(this.vehicle) < 8.0D * 8.0D;
	}

	@Override
	public void m_6211_() {
		this.storage.m_6211_();
	}
}
