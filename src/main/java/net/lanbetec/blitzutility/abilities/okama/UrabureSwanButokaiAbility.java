/*
 * Defines the Urabure Swan Butokai technique: how it is registered, where its node sits in the
 * skill tree, and what each of its nine strikes does. The base class drives the timing, firing one
 * strike every two ticks from tick 2 to tick 18. Each strike spawns a projectile that carries the
 * user's current punch strength plus 3, launched from alternating sides and heights. Movement
 * stays locked for the whole technique.
 */
package net.lanbetec.blitzutility.abilities.okama;

import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.entities.projectiles.okama.OkamaStrikeProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

/** Urabure Swan Butokai: a barrage of strikes, each with the user's normal punch strength plus 3 damage. */
public class UrabureSwanButokaiAbility extends OkamaTechniqueAbility {

	private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/urabure_swan_butokai.png");

	public static final float COOLDOWN = 400;
	public static final float DAMAGE = 3;
	public static final int STRIKES = 9;

	public static final RegistryObject<AbilityCore<UrabureSwanButokaiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("urabure_swan_butokai", "Urabure Swan Butokai", (id, name) -> {
		Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
				ImmutablePair.of("The user breaks into a frenzied swan dance, unleashing a barrage of kicks and punches that each hit with their full punch strength plus " + (int) DAMAGE + ".", null)
		);
		return new AbilityCore.Builder(id, name, AbilityCategory.STYLE, UrabureSwanButokaiAbility::new)
				.setIcon(ICON)
				.addDescriptionLine(desc)
				.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
				.setSourceHakiNature(SourceHakiNature.HARDENING)
				.setSourceType(SourceType.FIST)
				.setNodeFactories(UrabureSwanButokaiAbility::createNode)
				.build("blitzutility");
	});

	public UrabureSwanButokaiAbility(AbilityCore<UrabureSwanButokaiAbility> core) {
		super(core);
	}

	private static AbilityNode createNode(LivingEntity player) {
		// The node sits at tree position (1, 15). It costs Okama users 4 martial and 2 accuracy
		// and everyone else 5 and 4, and both paths require Mascara Boomerang.
		return OkamaHelper.node(player, INSTANCE, 1, 15, OkamaHelper.Points.of(4, 2), OkamaHelper.Points.of(5, 4), MascaraBoomerangAbility.INSTANCE);
	}

	@Override
	protected AnimationId<OkamaAnimation> animation() {
		return BlitzUtilityAnimations.OKAMA_URABURE;
	}

	@Override
	protected float cooldown() {
		return COOLDOWN;
	}

	@Override
	protected int[] strikeTicks() {
		// The last offset, 18, gives a hold time of 24 ticks, and the 400-tick cooldown starts
		// only after that.
		return new int[] { 2, 4, 6, 8, 10, 12, 14, 16, 18 };
	}

	@Override
	protected boolean blocksMovement() {
		return true;
	}

	@Override
	protected void strike(LivingEntity user, ServerLevel level, int index) {
		// Damage is recomputed on every strike, so attribute changes made during the barrage apply
		// to the strikes that follow.
		float damage = OkamaHelper.punchDamage(user) + DAMAGE;
		OkamaStrikeProjectile projectile = new OkamaStrikeProjectile(BlitzUtilityProjectiles.OKAMA_STRIKE.get(), level, user, this, damage);

		// Alternate sides and heights between strikes.
		Vec3 forward = OkamaHelper.forward(user);
		// Even indexes go to one side and odd indexes to the other, each 0.35 blocks from the body
		// centre.
		double side = index % 2 == 0 ? -0.35 : 0.35;
		// (-forward.z, forward.x) is the horizontal perpendicular to facing, so facing +Z with
		// side -0.35 shifts X by +0.35. Indexes 0, 1, 4, 5 and 8 launch at a height of 1.3, and
		// indexes 2, 3, 6 and 7 at 0.6.
		projectile.m_6034_(user.m_20185_() - forward.f_82481_ * side, user.m_20186_() + (index % 4 < 2 ? 1.3 : 0.6), user.m_20189_() + forward.f_82479_ * side);
		// The yaw gets (r - 0.5) × 14 added, so a random r in [0, 1) spreads shots up to 7 degrees
		// to either side. The shot uses speed 1.7 and inaccuracy 1.5.
		projectile.m_37251_(user, user.m_146909_(), user.m_146908_() + (user.m_217043_().m_188501_() - 0.5f) * 14, 0.0f, 1.7f, 1.5f);
		level.m_7967_(projectile);
		// The whoosh pitch varies randomly between 1.2 and 1.6 so that repeated strikes don't
		// sound identical.
		this.whoosh(user, 1.2f + user.m_217043_().m_188501_() * 0.4f);
	}

}
