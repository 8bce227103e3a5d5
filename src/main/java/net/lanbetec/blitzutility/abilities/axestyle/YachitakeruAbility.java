/*
 * Defines a haki-infused variant of the axe barrage that fires rings of large air blades around
 * the user. It supplies damage, cooldown, blade speed, explosion size and projectile type to the
 * barrage base, and decides how each volley is aimed. A start check blocks use while the user is
 * overusing haki past this ability's cost, and the constructor also requires Haoshoku Infusion.
 * Its skill node depends on Haoshoku Haki and on the Yasotakeru barrage.
 */
package net.lanbetec.blitzutility.abilities.axestyle;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.entities.projectiles.axestyle.AxeSlashProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class YachitakeruAbility extends AxeBarrageAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/yachitakeru.png");

    public static final float DAMAGE = 24F;
    public static final float COOLDOWN = 800F;
    /**
     * Haki cost shown in the tooltip and used as the overuse threshold in canStart.
     */
    public static final int OVERUSE = 2000;
    /**
     * Blades fired in each ring; the spacing between them is 360 divided by this value, so 18
     * gives 20 degrees.
     */
    public static final int BLADES_PER_VOLLEY = 18;

    public static final float WEAPON_POINTS = 10F;
    public static final float ACCURACY_POINTS = 10F;
    public static final float OTHER_POINTS = 12F;

    public static final RegistryObject<AbilityCore<YachitakeruAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("yachitakeru", "Yachitakeru", (id,
                                                                        name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, YachitakeruAbility::new)
            .setIcon(ICON)
            .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                    ImmutablePair.of("Pouring their Conqueror's Haki into both axes, the user unleashes a storm " + "of massive air blades that bursts outward in every direction.", null),
                    ImmutablePair.of("Requires an axe in each hand and Haoshoku Infusion to use, and Haoshoku Haki to " + "learn.", null)))
            .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(DAMAGE),
                    ContinuousComponent.getTooltip(60.0F), CooldownComponent.getTooltip(COOLDOWN),
                    AdvancedAbilityHelper.hakiCostTooltip(OVERUSE))
            .setSourceHakiNature(SourceHakiNature.IMBUING)
            .setSourceType(SourceType.SLASH)
            .setNodeFactories(YachitakeruAbility::createNode)
            .build("blitzutility"));

    public YachitakeruAbility(AbilityCore<YachitakeruAbility> core) {
        super(core);
        this.addCanUseCheck(AdvancedAbilityHelper::requiresInfusion);
    }

    /**
     * Builds a dual-cost node at (-6, -23) from the weapon, accuracy and two copies of
     * OTHER_POINTS, gated on owning Haoshoku Haki and linked to Yasotakeru.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        return AxeStyleHelper.dualNode(entity, INSTANCE, -6F, -23F, WEAPON_POINTS, ACCURACY_POINTS, OTHER_POINTS,
                OTHER_POINTS, AdvancedNodes.hasAbility(HaoshokuHakiAbility.INSTANCE), YasotakeruAbility.INSTANCE);
    }

    /**
     * Refuses to start when the user is overusing haki past OVERUSE; otherwise plays the haki
     * release sound as the barrage starts and allows it.
     */
    @Override
    protected boolean canStart(LivingEntity entity) {
        if (AdvancedAbilityHelper.isOverusingHaki(entity, OVERUSE)) {
            return false;
        }
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_RELEASE_SFX.get(),
                SoundSource.PLAYERS, 2.0F, 0.7F);
        return true;
    }

    @Override
    protected EntityType<AxeSlashProjectile> getProjectileType() {
        return BlitzUtilityProjectiles.YACHITAKERU.get();
    }

    @Override
    protected float getDamage() {
        return DAMAGE;
    }

    @Override
    protected float getCooldown() {
        return COOLDOWN;
    }

    @Override
    protected float getSpeed() {
        return 1.9F;
    }

    @Override
    protected float getExplosionSize() {
        return 2.0F;
    }

    /**
     * Fires a full ring around the user's facing. The ring is turned by 10 degrees per volley plus
     * a random 0 to 10 degrees, so volley 2 begins between 20 and 30 degrees past the facing and
     * its blades then follow every 20 degrees. Each blade gets a random pitch between -15 and +15
     * degrees.
     */
    @Override
    protected void fireVolley(LivingEntity entity, int volley) {
        float offset = volley * 10F + entity.m_217043_().m_188501_() * 10F;
        for (int i = 0; i < BLADES_PER_VOLLEY; i++) {
            float yaw = entity.m_146908_() + offset + i * (360F / BLADES_PER_VOLLEY);
            float pitch = (entity.m_217043_().m_188501_() - 0.5F) * 30F;
            this.shoot(entity, pitch, yaw);
        }
    }
}
