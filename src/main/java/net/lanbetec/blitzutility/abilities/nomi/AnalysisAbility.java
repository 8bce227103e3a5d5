/*
 * Handles a look-at stat readout for players. findTarget casts from the eyes along the look
 * direction, stops at the first block and picks the entity hit in that span. describe turns that
 * entity's stats capability into five chat lines. onUse, on the server and for players only,
 * combines the two, then adds an effect, particles, sounds and the cooldown. Both helpers are
 * public and static, so they work without an ability instance.
 */
package net.lanbetec.blitzutility.abilities.nomi;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * Analysis. The user looks at someone and the ability instantly works out
 * their race, fighting style, doriki and faction and spells the stats out.
 */
public class AnalysisAbility extends Ability {

    /**
     * Icon texture used in menus for this ability.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/analysis.png");

    /**
     * Public so other code can read the same cooldown; it is also used for the tooltip.
     */
    public static final float COOLDOWN = 100F;
    /**
     * Kept as a double for the ray math and cast to float only for the LINE tooltip.
     */
    public static final double RANGE = 30.0D;
    /**
     * Duration in ticks of the effect put on the target, 3 seconds at 20 ticks per second.
     */
    private static final int GLOW_TICKS = 60;

    /**
     * Registered under the id "analysis" in the DEVIL_FRUITS category with the cooldown and range
     * tooltips.
     */
    public static final RegistryObject<AbilityCore<AnalysisAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("analysis", "Analysis",
            (damageSource, name) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", damageSource,
                        ImmutablePair.of("The user studies whoever they are looking at and instantly works out their race, fighting style, doriki and faction.", null));

                return new AbilityCore.Builder<AnalysisAbility>(damageSource, name, AbilityCategory.DEVIL_FRUITS, AnalysisAbility::new).setIcon(ICON)
                        .addDescriptionLine(description)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip((float) RANGE, RangeComponent.RangeType.LINE))
                        .build("blitzutility");
            });

    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * NomiHelper.requiresNomi must pass before onUse runs.
     */
    public AnalysisAbility(AbilityCore<AnalysisAbility> core) {
        super(core);

        this.addComponents(this.animationComponent);
        this.addCanUseCheck(NomiHelper::requiresNomi);
        this.addUseEvent(this::onUse);
    }

    /**
     * Returns the entity found between the eyes and the first block along the look, or null.
     * Callers must handle null.
     */
    public static LivingEntity findTarget(LivingEntity entity, double range) {
        Vec3 eye = entity.m_146892_();
        Vec3 look = entity.m_20154_();
        // End point range blocks along the look, e.g. 30 blocks out for RANGE.
        Vec3 reach = eye.m_82549_(look.m_82490_(range));

        // Stop short of the first block so you can only analyse what you can see.
        Vec3 clip = entity.m_9236_().m_45547_(
                        new ClipContext(eye, reach, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity))
                .m_82450_();

        // The entity's box is stretched along the whole look vector and grown by 1 on each side,
        // so candidates near the line are included.
        AABB box = entity.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(1.0D);
        // The search ends at the block hit, not at reach, so nothing behind a wall is found. The
        // filter drops the caster and non-living entities, and the last argument is range squared
        // (900 for 30).
        EntityHitResult hit = ProjectileUtil.m_37287_(entity, eye, clip, box,
                target -> target instanceof LivingEntity && target != entity && !target.m_5833_(),
                range * range);

        return hit != null && hit.m_82443_() instanceof LivingEntity living ? living : null;
    }

    /**
     * Every line is always produced, whether or not the target has stats.
     */
    public static List<Component> describe(LivingEntity target) {
        List<Component> lines = new ArrayList<>();
        // Null when the target has no stats capability; each field below then falls back to the
        // shared grey Unknown.
        IEntityStats ext = EntityStatsCapability.get(target).orElse(null);
        Component unknown = Component.m_237113_("Unknown").m_130940_(ChatFormatting.GRAY);

        // Anything without stats or without a value shows as Unknown.
        Component race = ext == null ? unknown
                : ext.getRace().<Component>map(r -> r.getLabel().m_6881_().m_130940_(ChatFormatting.WHITE)).orElse(unknown);
        Component style = ext == null ? unknown
                : ext.getFightingStyle().<Component>map(s -> s.getLabel().m_6881_().m_130940_(ChatFormatting.WHITE)).orElse(unknown);
        Component faction = ext == null ? unknown
                : ext.getFaction().<Component>map(f -> f.getLabel().m_6881_().m_130940_(ChatFormatting.WHITE)).orElse(unknown);
        // Doriki is cut to an int, so 1234.9 shows as "1234".
        Component doriki = ext == null ? unknown
                : Component.m_237113_(String.valueOf((int) ext.getDoriki())).m_130940_(ChatFormatting.WHITE);

        // Header line with the target's display name appended in yellow.
        lines.add(Component.m_237113_("Analysis: ").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD)
                .m_7220_(target.m_5446_().m_6881_().m_130940_(ChatFormatting.YELLOW)));
        lines.add(line("Race", race));
        lines.add(line("Style", style));
        lines.add(line("Doriki", doriki));
        lines.add(line("Faction", faction));
        return lines;
    }

    /**
     * Prefixes " - Label: " in dark aqua and appends the coloured value, e.g. " - Race: " followed
     * by the race label.
     */
    private static Component line(String label, Component value) {
        MutableComponent line = Component.m_237113_(" - " + label + ": ").m_130940_(ChatFormatting.DARK_AQUA);
        return line.m_7220_(value);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // Wrapped so a crash here can't take the tick down with it.
        try {
            // Client side and non-players return here before any animation or cooldown.
            if (entity.m_9236_().f_46443_ || !(entity instanceof Player player)) {
                return;
            }

            LivingEntity target = findTarget(player, RANGE);
            // A miss sends one grey message and returns, so no cooldown is spent.
            if (target == null) {
                player.m_5661_(Component.m_237113_("There is nothing to analyse.").m_130940_(ChatFormatting.GRAY), true);
                return;
            }

            // Reading animation.
            this.animationComponent.start(player, BlitzUtilityAnimations.NOMI_ANALYSIS, 20);

            // Each line goes out as its own message, in describe's order.
            for (Component line : describe(target)) {
                player.m_213846_(line);
            }

            // Level 0 for GLOW_TICKS, with both boolean flags false.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, GLOW_TICKS, 0, false, false));

            // The cast relies on the client side having already returned above.
            ServerLevel level = (ServerLevel) player.m_9236_();
            // 30 particles around 0.6 of the target's height, spread by its width and height.
            level.m_8767_(ParticleTypes.f_123809_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6D, target.m_20189_(),
                    30, target.m_20205_() * 0.6D, target.m_20206_() * 0.4D, target.m_20205_() * 0.6D, 0.5D);
            // Six particles a little above the user's eyes.
            level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20188_() + 0.4D, player.m_20189_(), 6, 0.2D, 0.1D, 0.2D, 0.02D);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 1.0F, 1.6F);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 0.5F, 1.8F);

            // Reached only after a target was found, so only successful reads start the cooldown.
            this.cooldownComponent.startCooldown(player, COOLDOWN);
        } catch (Exception e) {
            // Any exception is logged and the use ends; if it happens before this point, no
            // cooldown is started.
            BlitzUtilityModMain.LOGGER.error("Analysis failed", e);
        }
    }
}
