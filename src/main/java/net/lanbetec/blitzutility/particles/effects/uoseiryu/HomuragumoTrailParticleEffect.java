/*
 * Spawns a trail at four points on each call: the dragon form's four limb positions when one is
 * active, otherwise four fixed points placed sideways and upward from the given position. Each
 * point gets two HOMURAGUMO particles with random life, size and position jitter, plus one
 * short-lived IFRIT_FLAME drifting straight up. One factor k scales all sizes, drift and jitter;
 * it comes from the dragon's model scale, or is a fixed 0.35 without a dragon form.
 */
package net.lanbetec.blitzutility.particles.effects.uoseiryu;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuDragonMorphAbility;
import net.lanbetec.blitzutility.abilities.uoseiryu.SeiryuHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Leaves Homuragumo trails from the limbs of the dragon form, or from fixed
 * points around the body when no dragon form is active.
 */
public class HomuragumoTrailParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

	@Override
	public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
		// Non-living entities spawn nothing, since the rotation and the limb lookup both need a
		// LivingEntity.
		if (!(entity instanceof LivingEntity living)) {
			return;
		}
		// Converts the rotation from degrees to radians; fwd and right are horizontal vectors
		// built from it, used to place the fallback points sideways and to push the drift
		// backward.
		float yawRad = living.f_20883_ * 0.017453292F;
		Vec3 fwd = new Vec3(-Mth.m_14031_(yawRad), 0.0, Mth.m_14089_(yawRad));
		Vec3 right = new Vec3(-Mth.m_14089_(yawRad), 0.0, -Mth.m_14031_(yawRad));

		List<Vec3> edges = new ArrayList<>();
		SeiryuDragonMorphAbility dm = SeiryuHelper.getDragonForm(living);
		float k;
		if (dm != null) {
			// A model scale of 8 gives k = 2, doubling particle size, drift and spread compared
			// with a scale of 4.
			k = dm.getModelScale() / 4.0F;
			edges.add(dm.getLimb(living, false, false));
			edges.add(dm.getLimb(living, false, true));
			edges.add(dm.getLimb(living, true, false));
			edges.add(dm.getLimb(living, true, true));
		} else {
			k = 0.35F;
			// s stretches the fixed layout: the upper pair sits 0.42*1.85 ≈ 0.78 to each side and
			// 0.85*1.85 ≈ 1.57 up, the lower pair 0.37 to each side and 0.05 up.
			float s = 1.85F;
			Vec3 o = new Vec3(posX, posY, posZ);
			edges.add(o.m_82549_(right.m_82490_(0.42 * s)).m_82520_(0.0, 0.85 * s, 0.0));
			edges.add(o.m_82549_(right.m_82490_(-0.42 * s)).m_82520_(0.0, 0.85 * s, 0.0));
			edges.add(o.m_82549_(right.m_82490_(0.20 * s)).m_82520_(0.0, 0.05, 0.0));
			edges.add(o.m_82549_(right.m_82490_(-0.20 * s)).m_82520_(0.0, 0.05, 0.0));
		}

		for (Vec3 p : edges) {
			for (int i = 0; i < 2; i++) {
				SimpleParticleData data = new SimpleParticleData(BlitzUtilityParticles.HOMURAGUMO.get());
				data.setLife((int) WyHelper.randomWithRange(18, 28));
				data.setSize((float) WyHelper.randomWithRange(6, 10) * k);
				data.setColor(1.0F, 0.90F, 0.78F, 0.85F);
				// Drift is −0.06k along fwd so the smoke falls behind the body, with a slight
				// −0.02k downward pull and small random sideways components.
				Vec3 drift = fwd.m_82490_(-0.06 * k)
						.m_82520_(WyHelper.randomDouble() * 0.03 * k, -0.02 * k, WyHelper.randomDouble() * 0.03 * k);
				data.setMotion(drift.f_82479_, drift.f_82480_, drift.f_82481_);
				world.m_6493_(data, true,
						p.f_82479_ + WyHelper.randomDouble() * k,
						p.f_82480_ + WyHelper.randomDouble() * k * 0.5,
						p.f_82481_ + WyHelper.randomDouble() * k, 0.0, 0.0, 0.0);
			}
			SimpleParticleData w = new SimpleParticleData(BlitzUtilityParticles.IFRIT_FLAME.get());
			w.setLife(8);
			w.setSize(3.0F * k);
			w.setMotion(0.0, 0.03 * k, 0.0);
			world.m_6493_(w, true, p.f_82479_, p.f_82480_, p.f_82481_, 0.0, 0.0, 0.0);
		}
	}
}
