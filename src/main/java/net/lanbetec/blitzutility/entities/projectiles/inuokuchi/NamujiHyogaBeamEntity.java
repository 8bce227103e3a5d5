/*
 * Defines one layer of a visual-only ice beam drawn as branching lightning with zero damage and a
 * six-tick life. The inner flag picks between two looks: the inner layer is thinner, lighter in
 * colour, with a narrower angle and fewer branches. The outer layer is wider and blue, with more
 * branches.
 */
package net.lanbetec.blitzutility.entities.projectiles.inuokuchi;

import java.awt.Color;

import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;

/**
 * Namuji Hyoga — visual-only ice lightning beam, white for the inner bolt and
 * blue for the outer one.
 */
public class NamujiHyogaBeamEntity extends NuLightningEntity {

	private static final Color INNER_COLOR = new Color(225, 245, 255);
	private static final Color OUTER_COLOR = new Color(66, 211, 241);

	public NamujiHyogaBeamEntity(EntityType<? extends NamujiHyogaBeamEntity> type, Level world) {
		super(type, world);
	}

	public NamujiHyogaBeamEntity(LivingEntity thrower, double x, double y, double z, float yaw, float pitch, float length, IAbility ability, boolean inner) {
		// The second length-like argument is fixed at 20 and does not depend on the length given.
		super(BlitzUtilityProjectiles.NAMUJI_HYOGA.get(), thrower, x, y, z, yaw, pitch, length, 20F, ability);
		this.setMaxLife(6);
		this.setDamage(0);
		this.setVisualOnly();
		this.setSize(inner ? 0.35F : 0.55F);
		this.setColor(inner ? INNER_COLOR : OUTER_COLOR);
		this.setAngle(inner ? 85 : 100);
		this.setBranches(inner ? 2 : 4);
		// Segments scale with length and are truncated. A length of 10 gives 6 segments, while a
		// length under about 1.67 gives 0.
		this.setSegments((int) (length * 0.6F));
	}
}
