/*
 * Extends the ability part entity so that a Seiryu part ignores its own parent: the local player
 * cannot pick it, and damage from the parent is refused.
 */
package net.lanbetec.blitzutility.entities;

import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fml.DistExecutor;

import xyz.pixelatedw.mineminenomi.api.entities.PartEntityType;
import xyz.pixelatedw.mineminenomi.entities.AbilityPart;

public class SeiryuPart extends AbilityPart {

	public SeiryuPart(LivingEntity parent) {
		super(parent);
	}

	public SeiryuPart(LivingEntity parent, float size, float length) {
		super(parent, size, length);
	}

	@Override
	public PartEntityType<? extends PartEntity<?>, ? extends Entity> getPartType() {
		return (PartEntityType) BlitzUtilityMorphs.SEIRYU_PART.get();
	}

	/**
	 * On the client distribution, DistExecutor calls the client helper; elsewhere it returns null,
	 * so comparing with Boolean.TRUE falls through to the normal check.
	 */
	@Override
	public boolean m_6087_() { // isPickable
		// The local player cannot pick their own parts
		if (m_9236_().f_46443_
				&& DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> SeiryuPartClient.isLocalParent(this.getParent())) == Boolean.TRUE) {
			return false;
		}
		return super.m_6087_();
	}

	/**
	 * If either entity reported by the damage source, m_7639_ or m_7640_, is the parent, the hit
	 * is refused; all other hits use the parent class's handling.
	 */
	@Override
	public boolean m_6469_(DamageSource src, float dmg) { // hurt
		// Do not self-interact
		if (src.m_7639_() == this.getParent() || src.m_7640_() == this.getParent()) {
			return false;
		}

		return super.m_6469_(src, dmg);
	}

}
